package f.g.b.z.z;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

/**
 * Bound field that keeps the reflected field, adapter, Gson and type token it is given. The
 * factory argument is never stored.
 */
public class f_2 {
    public final Field d;
    public final boolean e;
    public final TypeAdapter f;
    public final Gson g;
    public final TypeToken h;
    public final boolean i;

    public f_2(ReflectiveTypeAdapterFactory factory, String name, boolean firstFlag, boolean secondFlag, Field field, boolean fieldFlag, TypeAdapter typeAdapter, Gson gson, TypeToken typeToken, boolean lastFlag) {
        this.d = field;
        this.e = fieldFlag;
        this.f = typeAdapter;
        this.g = gson;
        this.h = typeToken;
        this.i = lastFlag;
    }
}
