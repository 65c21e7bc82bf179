/*
 * Gson and org.json helpers that report failure by logging and returning a neutral value instead
 * of throwing. That value is null, an empty string, 0 or an empty map. The class also parses
 * decimal numbers, joins ids into a comma-separated list, and stores items in a SparseArray keyed
 * by their own index.
 */
package app.util2;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.text.AppUtils;

import app.log.Logger2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {

    public static <T> T fromJson(Class<T> classOfT, String json) {
        try {
            // Any parse or mapping error, including a type mismatch, is logged and gives null.
            Object object = new Gson().fromJson(json, classOfT);
            // wrap turns a primitive class such as int.class into Integer.class, so cast accepts
            // the boxed value that Gson returns.
            return com.google.gson.internal.Primitives.wrap(classOfT).cast(object);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("JsonUtils", "fromJson exception", e.getMessage());
            return null;
        }
    }

    public static <T> List<T> jsonToList(Class<T> classOfT, String json) {
        if (TextUtils.isEmpty(json)) {
            // Null or empty input gives null rather than an empty list.
            return null;
        }

        Gson gson = new Gson();
        List<T> nodes = new ArrayList<>();
        try {
            StringReader reader = new StringReader(json);
            JsonElement root;
            try {
                JsonReader jsonReader = new JsonReader(reader);
                // Parsing through an explicit JsonReader lets the code check afterwards that no
                // further value follows the first one.
                root = JsonParser.parseReader(jsonReader);
                // the whole input has to be one JSON value
                if (!(root instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // A root that is not an array makes getAsJsonArray throw, and the outer catch turns
            // that into null. So "[1,2]" works for Integer.class, while "{}" gives null.
            for (JsonElement jsonElement : root.getAsJsonArray()) {
                Object node = gson.fromJson(jsonElement, classOfT);
                nodes.add(com.google.gson.internal.Primitives.wrap(classOfT).cast(node));
            }

            return nodes;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("JsonUtils", "jsonToList exception");
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("JsonUtils", "toJson exception");
            // Serialization failures give an empty string, never null.
            return "";
        }
    }

    public static JSONObject parseJsonObject(String json) {
        JSONObject object = null;
        try {
            // Invalid or null input prints the stack trace and gives null.
            object = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static int parseInt(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0;
        }

        try {
            // Non-numeric, overflowing and empty input all give 0, so a result of 0 cannot be told
            // apart from a failure; for example, "12a" gives 0.
            return Integer.parseInt(num, 10);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }

    public static long parseLong(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0;
        }

        try {
            // Follows the same rules as parseInt, with the long range.
            return Long.parseLong(num, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static HashMap<String, Integer> jsonToIntMap(JSONObject result) {
        // Never returns null; a null object gives an empty map.
        HashMap<String, Integer> map = new HashMap<>(2);
        if (result == null) {
            return map;
        }

        Iterator<String> keys = result.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = result.opt(key);
            // Keeps only values held as Integer: {"a":1,"b":"2","c":1.5} gives {a=1}.
            if (value instanceof Integer) {
                map.put(key, (Integer) value);
            }
        }
        return map;
    }

    /**
     * Joins with commas and no spaces: [3, 5, 8] gives "3,5,8", and null or empty gives "".
     */
    public static String joinLongs(List<Long> list) {
        StringBuilder builder = new StringBuilder();
        if (AppUtils.isNullOrEmpty(list)) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static <T extends Indexed> SparseArray<T> toSparseArray(List<T> dataList) {
        if (AppUtils.isNullOrEmpty(dataList)) {
            return new SparseArray<>(0);
        }
        SparseArray<T> sparseArray = new SparseArray<>(dataList.size());
        for (T questionType : dataList) {
            // A later item with the same index replaces an earlier one.
            sparseArray.put(questionType.getIndex(), questionType);
        }
        return sparseArray;
    }

    /**
     * Supplies the key under which toSparseArray stores each item.
     */
    public interface Indexed {
        int getIndex();
    }
}
