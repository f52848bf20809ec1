package d.e.b.b.a;

/**
 * Stand-in for the ad service's ad size; j is the one size the app asks for.
 */
public class f_2 {
    public static final f_2 j = new f_2();
}
