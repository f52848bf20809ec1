package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request and its builder. It carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
