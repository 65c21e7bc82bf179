/*
 * Backs one typed preference with a MethodMeta. get parses the annotation's default text into the
 * stored type and reads through PrefsCache; set writes the given value under the key. Only
 * Integer, Float, Boolean, Long and String are handled: any other type reads as null and writes
 * nothing.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

import com.ximalaya.xiaoya.internal.core.prefs.property.Property;

public final class PrefsProperty<T> implements Property<T> {
    public final MethodMeta<T> spec;

    public PrefsProperty(MethodMeta<T> spec) {
        this.spec = spec;
    }

    @Override
    public final T get() {
        String key = spec.key;
        String defaultValue = spec.value;
        final Class valueType = spec.valueType;
        try {
            if (valueType == Integer.class) {
                // The default text is parsed before the read. An Integer property whose default is
                // null or non-numeric, such as "abc", throws NumberFormatException, caught below,
                // and get returns null even if a stored value exists.
                int basicNum = Integer.parseInt(defaultValue);
                return (T) valueType.cast(PrefsCache.getInt(key, basicNum));
            } else if (valueType == Float.class) {
                float basicF = Float.parseFloat(defaultValue);
                return (T) valueType.cast(PrefsCache.getFloat(key, basicF));
            } else if (valueType == Boolean.class) {
                // parseBoolean never throws: "true" in any letter case gives true, and null or any
                // other text gives false.
                boolean basicBool = Boolean.parseBoolean(defaultValue);
                return (T) valueType.cast(PrefsCache.getBoolean(key, basicBool));

            } else if (valueType == Long.class) {
                long basicL = Long.parseLong(defaultValue);
                return (T) valueType.cast(PrefsCache.getLong(key, basicL));
            } else if (valueType == String.class) {
                return (T) valueType.cast(PrefsCache.getString(key, defaultValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void set(T value) {
        String key = spec.key;
        final Class valueType = spec.valueType;
        try {
            if (valueType == Integer.class) {
                // Unboxing a null value throws NullPointerException here, and the catch absorbs it
                // so nothing is stored. A null String is passed through as is.
                PrefsCache.putInt(key, (Integer)value);
            } else if (valueType == Float.class) {
                PrefsCache.putFloat(key, (Float)value);
            } else if (valueType == Boolean.class) {
                PrefsCache.putBoolean(key, (Boolean) value);
            } else if (valueType == Long.class) {
                PrefsCache.putLong(key, (Long)value);

            } else if (valueType == String.class) {
                PrefsCache.putString(key, (String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
