package d.e.e.e0;

import java.io.IOException;

/**
 * Shim: com.google.gson.stream.MalformedJsonException under its shrunk name.
 */
public final class d_2 extends IOException {
    public d_2(String message) {
        super(message);
    }
}
