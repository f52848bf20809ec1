package app.ui;

import com.zenvenix.albx.activities.MainActivity;

import d.c.b.p;

/**
 * String response listener that keeps a reference to the main activity.
 */
public class ResponseListener implements p.b_2<String> {
    public final MainActivity activity;

    public ResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
