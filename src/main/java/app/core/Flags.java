package app.core;

/**
 * Process-wide mutable counters. Both start at zero, and nothing here synchronizes them.
 */
public class Flags {
    public static int primary = 0;
    public static int secondary = 0;
}
