package d.e.e;

import com.google.gson.JsonParseException;

/**
 * Shim: com.google.gson.JsonSyntaxException under its shrunk name; Gson's own is final, so this
 * extends its parent, JsonParseException.
 */
public final class w extends JsonParseException {
    public w(Throwable cause) {
        super(cause);
    }
}
