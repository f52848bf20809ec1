package d.e.b.b.a;

/**
 * Stand-in for the ad service's ad request and its builder (a). It carries nothing.
 */
public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
