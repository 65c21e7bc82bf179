package f.g.b.z.z;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes with the adapter for the value's runtime class when the declared type is too general.
 * Reads always use the delegate.
 */
public final class g_2<T> extends TypeAdapter<T> {
    public final Gson a_4;
    public final TypeAdapter<T> b;
    public final Type c;

    public g_2(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.a_4 = gson;
        this.b = delegate;
        this.c = type;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        return this.b.read(jsonReader);
    }

    @Override
    public void write(JsonWriter jsonWriter, T obj) throws IOException {
        TypeAdapter<T> adapter = this.b;
        Type type = this.c;
        // The runtime class replaces the declared type only for a non-null value whose declared
        // type is Object, a type variable or a Class.
        if (!(obj == null || !(type == Object.class || (type instanceof TypeVariable) || (type instanceof Class)))) {
            type = obj.getClass();
        }
        // A value of exactly the declared class, e.g. a String under String.class, skips the
        // lookup and keeps the delegate.
        if (type != this.c) {
            TypeAdapter runtimeAdapter = this.a_4.getAdapter(TypeToken.get(type));
            adapter = runtimeAdapter;
            // keep the declared adapter when the runtime one is only reflective
            if ((runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.b instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                adapter = this.b;
            }
        }
        adapter.write(jsonWriter, obj);
    }
}
