package d.e.b.b.a;

/**
 * Stand-in for the ad service's listener: l() closed, B() loaded, for the app to override. The
 * stand-ins call neither, as no ad ever loads.
 */
public class c_2 {
    public void l() {
    }

    public void B() {
    }
}
