/*
 * Static helpers that open an external page through an intent, pace interstitial display with a
 * counter kept in Flags, and check whether the device has a connected network.
 * shouldShowInterstitial reads and updates the shared Flags.interstitialCount on every call, so
 * all callers advance the same cycle.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.core.Flags;
import app.crypto.StringDecoder;

import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

public class ConnectionUtils {
    static {
        StringDecoder.decode(-24577795766121L);
    }

    static public void openRatePage(Activity activity){
        Intent intent = new Intent(StringDecoder.decode(-23615723091817L));
        intent.setData(Uri.parse(StringDecoder.decode(-23731687208809L)));
        // If no activity can handle the intent, the exception message is shown in a toast instead
        // of crashing the app. The rate_us toast is shown afterwards in both cases.
        try {
            activity.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(activity,StringDecoder.decode(-23899190933353L)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(activity, R.string.rate_us,Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true on the call where count equals interval, then count restarts at 1. With
     * interval 3 and count 1, calls return false, false, true, and the cycle repeats.
     */
    public static boolean shouldShowInterstitial(){
        boolean result = Flags.interstitialInterval == Flags.interstitialCount;

        // The reset comes after the comparison, so the call that reaches the interval still
        // reports true before the cycle restarts. A count above the interval, for example 5 with
        // interval 3, also resets: that call returns false and count becomes 1.
        if(Flags.interstitialCount>=Flags.interstitialInterval){
            Flags.interstitialCount=0;
        }
        Flags.interstitialCount++;

        Log.d(StringDecoder.decode(-24423176943465L), StringDecoder.decode(-24466126616425L) +Flags.interstitialCount);
        return result;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline() {
        // Needs TvApp.instance to be set before the call. getActiveNetworkInfo returns null when
        // there is no default network, which yields false here.
        ConnectivityManager manager = (ConnectivityManager) TvApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
