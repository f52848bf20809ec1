package app.ui;

import com.zenvenix.albx.activities.MainActivity;

import d.c.b.p;

/**
 * Error listener that keeps a reference to the main activity.
 */
public class ErrorListener implements p.a {
    public final MainActivity activity;

    public ErrorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
