/*
 * A Volley error handler for the main activity that ignores every failure, so a failed request
 * leaves the activity unchanged.
 */
package app.ui;

import com.zenvenix.albx.activities.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public ErrorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
