package app.crypto;

/**
 * Stand-in for the program's string decoder. It keeps the program's hidden strings hidden: it
 * decodes nothing and holds no table of strings. Each id gives an opaque token, its own decimal
 * text, so the same id always gives the same token and two ids never give the same one.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long id) {
        return Long.toString(id);
    }
}
