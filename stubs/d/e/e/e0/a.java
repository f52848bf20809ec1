package d.e.e.e0;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/**
 * Shim: com.google.gson.stream.JsonReader under its shrunk names; c is the lenient flag, which
 * v() (peek) hands on.
 */
public class a extends JsonReader {
    public boolean c;

    public a(Reader in) {
        super(in);
    }

    public b_2 v() throws IOException {
        setLenient(c);
        try {
            return b_2.valueOf(peek().name());
        } catch (MalformedJsonException e) {
            throw new d_2(e.getMessage());
        }
    }
}
