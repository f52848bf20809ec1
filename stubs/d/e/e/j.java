package d.e.e;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import d.e.e.c0.o;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Shim: com.google.gson.Gson under the shrunk names the app calls, handing on to Gson.
 */
public final class j {
    public final Gson gson;
    public final boolean j;

    public j(o excluder, c_2 fieldNamingPolicy, Map<Type, Object> instanceCreators, boolean serializeNulls,
             boolean complexMapKeySerialization, boolean generateNonExecutableGson, boolean htmlSafe,
             boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
             x longSerializationPolicy, String datePattern, int dateStyle, int timeStyle,
             List<a0> builderFactories, List<a0> builderHierarchyFactories, List<a0> factoriesToBeAdded) {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.valueOf(fieldNamingPolicy.name()))
                .setLongSerializationPolicy(LongSerializationPolicy.valueOf(longSerializationPolicy.name()))
                .setDateFormat(dateStyle, timeStyle);
        instanceCreators.forEach(builder::registerTypeAdapter);
        builderFactories.forEach(builder::registerTypeAdapterFactory);
        if (datePattern != null) builder.setDateFormat(datePattern);
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeySerialization) builder.enableComplexMapKeySerialization();
        if (generateNonExecutableGson) builder.generateNonExecutableJson();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (serializeSpecialFloatingPointValues) builder.serializeSpecialFloatingPointValues();
        this.gson = builder.create();
        this.j = lenient;
    }

    @SuppressWarnings("unchecked")
    public <T> Adapter<T> b(d.e.e.d0.a<T> token) {
        return new Adapter<>((TypeAdapter<T>) gson.getAdapter(TypeToken.get(token.b)));
    }

    public JsonWriter d(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void e(q jsonNull, JsonWriter writer) throws IOException {
        gson.toJson(JsonNull.INSTANCE, writer);
    }

    public void f(Object source, Type type, JsonWriter writer) throws IOException {
        gson.toJson(source, type, writer);
    }

    /**
     * Gson's TypeAdapter: a() reads with the reader's own lenient field.
     */
    public static final class Adapter<T> {
        public final TypeAdapter<T> adapter;

        Adapter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public T a(d.e.e.e0.a reader) throws IOException {
            reader.setLenient(reader.c);
            return adapter.read(reader);
        }
    }
}
