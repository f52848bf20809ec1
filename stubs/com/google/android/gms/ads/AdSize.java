package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad size: the one size the app asks for.
 */
public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
