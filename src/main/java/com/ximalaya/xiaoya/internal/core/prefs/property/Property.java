/*
 * Read and write contract for one typed value, implemented by PrefsProperty.
 */
package com.ximalaya.xiaoya.internal.core.prefs.property;

public interface Property<T> {
    T get();

    void set(T first);
}
