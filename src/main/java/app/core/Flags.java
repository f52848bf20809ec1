/*
 * Two process-wide integer counters for interstitial ads, both starting at zero and shared by all
 * code that reads them.
 */
package app.core;

public class Flags {
    public static int interstitialInterval = 0;
    public static int interstitialCount = 0;
}
