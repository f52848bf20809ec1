package d.e.e.c0;

/**
 * Shim: com.google.gson.internal.Excluder under the shrunk names the app calls. The app only
 * passes Gson's default excluder, which the Gson that d.e.e.j builds uses too.
 */
public final class o {
    public static final o h = new o();

    private o() {
    }

    public o d() {
        return this;
    }
}
