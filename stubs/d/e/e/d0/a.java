package d.e.e.d0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Shim: com.google.gson.reflect.TypeToken under its shrunk names; b is the type.
 */
public class a<T> {
    public final Type b;

    protected a() {
        this.b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public a(Type type) {
        this.b = type;
    }
}
