/*
 * Holds what is bound to one reflected field for Gson: the Field, its TypeToken, the TypeAdapter
 * for it, the Gson instance, and flags for a JSON adapter being present and for a primitive type.
 * All six are final and set once by the constructor.
 */
package f.g.b.z.z;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public class BoundField {
    public final Field field;
    public final boolean jsonAdapterPresent;
    public final TypeAdapter typeAdapter;
    public final Gson context;
    public final TypeToken fieldType;
    public final boolean isPrimitive;

    public BoundField(ReflectiveTypeAdapterFactory factory, String name, boolean serialize, boolean deserialize, Field field, boolean jsonAdapterPresent, TypeAdapter typeAdapter, Gson context, TypeToken fieldType, boolean isPrimitive) {
        this.field = field;
        this.jsonAdapterPresent = jsonAdapterPresent;
        this.typeAdapter = typeAdapter;
        this.context = context;
        this.fieldType = fieldType;
        this.isPrimitive = isPrimitive;
    }
}
