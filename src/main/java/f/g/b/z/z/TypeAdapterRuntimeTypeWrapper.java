/*
 * Serializes a value with the adapter for its runtime class when the declared type is a plain
 * class or a type variable, and always reads with the declared adapter. The Gson context supplies
 * runtime adapters on demand.
 */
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

public final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    public final Gson context;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.context = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        // Reading always uses the declared adapter; only write looks at the runtime type.
        return this.delegate.read(jsonReader);
    }

    @Override
    public void write(JsonWriter jsonWriter, T obj) throws IOException {
        TypeAdapter<T> adapter = this.delegate;
        Type type = this.type;
        // Null values and parameterized declared types keep the declared type; for example,
        // declared Number with an Integer value switches to Integer's class.
        if (!(obj == null || !(type == Object.class || (type instanceof TypeVariable) || (type instanceof Class)))) {
            type = obj.getClass();
        }
        if (type != this.type) {
            TypeAdapter runtimeAdapter = this.context.getAdapter(TypeToken.get(type));
            // When both adapters are reflective, the runtime one is kept, so the fields of the
            // actual subclass are written.
            adapter = runtimeAdapter;
            // keep the declared adapter when the runtime one is only reflective
            if ((runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                adapter = this.delegate;
            }
        }
        adapter.write(jsonWriter, obj);
    }
}
