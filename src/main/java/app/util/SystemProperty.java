/*
 * Reads Android system properties by reflectively calling android.os.SystemProperties.get,
 * returning defaultValue for an empty name or on any failure.
 */
package app.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperty {

    public volatile static Method methodCache;

    public static String get(String name, String defaultValue) {
        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        try {
            // Double-checked locking on the volatile field looks up the Method once across
            // threads; later calls invoke it directly.
            if (null == methodCache) {
                synchronized (SystemProperty.class) {
                    if (null == methodCache) {
                        Class classType = Class.forName("android.os.SystemProperties");
                        methodCache = classType.getMethod("get", new Class[] { String.class, String.class });
                        methodCache.setAccessible(true);
                    }
                }
            }
            return (String) methodCache.invoke(null, name, defaultValue);
        } catch (Exception exc) {
            // Failures are passed to LogUtil, whose methods produce no output, then the default is
            // returned.
            LogUtil.logException(exc);
        }
        return defaultValue;
    }
}
