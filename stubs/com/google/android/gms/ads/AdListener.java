package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, for the app to override. The stand-ins call neither
 * method, as no ad ever loads.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
