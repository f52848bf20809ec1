package d.e.e;

/**
 * Shim: com.google.gson.JsonNull under its shrunk name; d.e.e.j writes it as JsonNull.INSTANCE.
 */
public final class q {
    public static final q a = new q();

    private q() {
    }
}
