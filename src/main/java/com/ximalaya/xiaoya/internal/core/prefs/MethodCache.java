/*
 * Turns a reflected interface method into a MethodMeta holding its preference key, default text
 * and value type, and keeps the result per Method. The shared Holder instance lets every proxy
 * reuse the same parsed metadata.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

import com.ximalaya.xiaoya.internal.core.prefs.annotation.Key;
import com.ximalaya.xiaoya.internal.core.prefs.annotation.Value;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MethodCache {
    /**
     * Guarded by its own monitor in getMethodMeta. Entries are never removed, so the map grows
     * with each distinct method seen.
     */
    public final Map<Method, MethodMeta> methodCache = new LinkedHashMap<>();

    public static final class Holder {
        public static final MethodCache INSTANCE = new MethodCache();

        public static MethodCache getInstance() {
            return INSTANCE;
        }
    }

    public MethodCache() {
    }

    public final MethodMeta getMethodMeta(Method method) {

        MethodMeta methodMeta;
        // The lookup and the insert happen under one lock, so two threads cannot both build and
        // store metadata for the same method.
        synchronized (methodCache) {
            methodMeta = methodCache.get(method);
            if (methodMeta == null) {
                MethodMeta.Builder methodBuilder = new MethodMeta.Builder(method);
                // If an annotation is absent, key or value stays null in the builder. Each of the
                // two annotations is copied on its own.
                for (Annotation annotation : methodBuilder.annotations) {
                    if (annotation instanceof Key) {
                        methodBuilder.key = ((Key) annotation).value();
                    }
                    if (annotation instanceof Value) {
                        methodBuilder.value = ((Value) annotation).value();
                    }
                }

                methodMeta = new MethodMeta(methodBuilder);
                methodCache.put(method, methodMeta);
            }
        }
        return methodMeta;
    }
}
