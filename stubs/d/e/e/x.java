package d.e.e;

/**
 * Shim: com.google.gson.LongSerializationPolicy under its shrunk name; d.e.e.j maps it by name.
 */
public enum x {
    DEFAULT
}
