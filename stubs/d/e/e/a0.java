package d.e.e;

import com.google.gson.TypeAdapterFactory;

/**
 * Shim: com.google.gson.TypeAdapterFactory under its shrunk name.
 */
public interface a0 extends TypeAdapterFactory {
}
