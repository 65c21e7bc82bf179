/*
 * Carries what a property needs for one method: the key, the default value as text, and the stored
 * type. MethodCache fills these through the Builder from the method's annotations.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public final class MethodMeta<T> {
    public final Class valueType;
    public String key;
    public String value;

    public static final class Builder<T> {
        public final Method method;
        public final Annotation[] annotations;
        public final Class valueType;

        public String key;
        public String value;

        public Builder(Method method) {
            this.method = method;
            this.annotations = method.getAnnotations();

            // the stored value type is the first type argument of the method's return type
            this.valueType = (Class) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        }
    }

    public MethodMeta(Builder<T> builder) {
        this.key = builder.key;
        this.value = builder.value;
        this.valueType = builder.valueType;
    }
}
