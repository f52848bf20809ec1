package d.e.e;

/**
 * Shim: com.google.gson.FieldNamingPolicy under its shrunk name; d.e.e.j maps it by name.
 */
public enum c_2 {
    IDENTITY
}
