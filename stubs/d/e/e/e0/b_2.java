package d.e.e.e0;

/**
 * Shim: com.google.gson.stream.JsonToken under its shrunk name; d.e.e.e0.a maps it by name.
 */
public enum b_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
