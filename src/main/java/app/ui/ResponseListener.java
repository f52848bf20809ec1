/*
 * A Volley success handler that stores the response body on the main activity, replacing any
 * earlier value. It does nothing else with the response.
 */
package app.ui;

import com.zenvenix.albx.activities.MainActivity;

import com.android.volley.Response;

public class ResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public ResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Keeps the server's text in the activity.
     */
    @Override
    public void onResponse(String response) {
        activity.infoText = response;
    }

}
