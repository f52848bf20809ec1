/*
 * A Volley string request for the main activity that adds one header each time it is sent. The
 * header value joins the activity's two static certificate-hash fields through a format string,
 * Base64-encodes the result and places it in a second format string. Responses and errors go only
 * to the listeners passed to the constructor.
 */
package app.ui;

import android.util.Base64;

import com.zenvenix.albx.activities.MainActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.crypto.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AuthStringRequest extends StringRequest {
    public final MainActivity activity;

    public AuthStringRequest(MainActivity mainActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = mainActivity;
    }

    // Headers sent with the request
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call and the superclass is not consulted, so this single
        // header is the only one the request carries.
        HashMap headers = new HashMap();
        // Base64.NO_WRAP keeps line breaks out of the header value. getBytes() uses the platform
        // default charset.
        headers.put(StringDecoder.decode(-2415764518761L), String.format(StringDecoder.decode(-2475894060905L), Base64.encodeToString(String.format(StringDecoder.decode(-2514548766569L), MainActivity.certHashStart, MainActivity.certHashEnd).getBytes(),
                Base64.NO_WRAP)));
        return headers;
    }
}
