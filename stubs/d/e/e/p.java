package d.e.e;

import com.google.gson.JsonParseException;

/**
 * Shim: com.google.gson.JsonIOException under its shrunk name; Gson's own is final, so this
 * extends its parent, JsonParseException.
 */
public final class p extends JsonParseException {
    public p(String message) {
        super(message);
    }

    public p(Throwable cause) {
        super(cause);
    }
}
