/*
 * Holds one Gson and one JsonParser for the whole process; they are built when GsonHolder is first
 * touched, and callers such as XYOsBean share them.
 */
package com.ximalaya.xiaoya.internal.core.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.GsonBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class GsonUtils {

    public static final class GsonHolder {
        public static final Gson gson;
        public static final JsonParser jsonParser;

        static {
            gson = new GsonBuilder().disableHtmlEscaping().create();
            jsonParser = new JsonParser();
        }

        public static Gson getGson() {
            return gson;
        }

        public static JsonParser getJsonParser() {
            return jsonParser;
        }
    }
}
