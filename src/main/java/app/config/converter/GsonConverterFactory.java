/*
 * Retrofit converter factory for response bodies. It parses each body into a JSON tree and rejects
 * business errors carried in a top-level JSON object. It then binds the tree to the requested type
 * with Gson. Request bodies are not handled here, so the base factory's default applies to them.
 */
package app.config.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.miroria.wearkid.core.exception.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 解析；code（或 error_no）不为 0 时转成 ApiException 抛给调用方。
 */
public class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per converter rather than for each response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Reading the whole tree first lets the status fields be checked before
                    // binding. Arrays and primitives skip the checks.
                    JsonElement json = JsonParser.parseReader(value.charStream());
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        // A missing or non-numeric code counts as 0, meaning success. For example,
                        // {"code":401,"msg":"x"} throws ApiException(401, "x").
                        int code = intOf(object, "code");
                        if (code != 0) {
                            throw new ApiException(code, stringOf(object, "msg"));
                        }
                        // error_no is checked only after code has passed, so when both are
                        // non-zero, code is the one reported.
                        int errorNo = intOf(object, "error_no");
                        if (errorNo != 0) {
                            throw new ApiException(errorNo, stringOf(object, "error_desc"));
                        }
                    }
                    return adapter.fromJsonTree(json);
                } finally {
                    // The body is closed on success, on ApiException and on a parse error alike.
                    value.close();
                }
            }
        };
    }

    /**
     * Decimal numbers are truncated by getAsInt, so 2.7 gives 2.
     */
    public static int intOf(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : 0;
    }

    /**
     * A JSON null, object or array yields an empty message; a number becomes its text.
     */
    public static String stringOf(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }
}
