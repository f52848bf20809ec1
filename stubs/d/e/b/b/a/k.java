package d.e.b.b.a;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial under the shrunk names the app calls. There is no ad
 * network: nothing ever loads, a() answers false, f() shows nothing and no callback fires.
 */
public class k {
    public k(Context context) {
    }

    public void d(String unitId) {
    }

    public void c(c_2 listener) {
    }

    public void b(e_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
