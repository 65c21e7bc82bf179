/*
 * Caches Android system services by name behind weak references, so repeated lookups skip
 * getSystemService while the service object is still reachable.
 */
package app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SystemServiceUtil {

    public static Map<String, WeakReference<Object>> serviceCache = new ConcurrentHashMap<String, WeakReference<Object>>();

    @SuppressWarnings("unchecked")
    public static <T> T getCachedService(Context context, String name) {
        if ((context == null) || TextUtils.isEmpty(name)) {
            return null;
        }
        // The window service is always fetched from the given context and never cached.
        if (TextUtils.equals(Context.WINDOW_SERVICE, name)) {
            return (T) context.getSystemService(name);
        }
        // Keyed only by name, so the service obtained from the first context is returned for later
        // contexts while it stays reachable.
        WeakReference<Object> value = serviceCache.get(name);
        if (null != value && value.get() != null) {
            return (T) value.get();
        }
        // A missing entry or a cleared reference refetches the service and replaces the entry;
        // null services are not stored.
        Object service = context.getSystemService(name);
        if (service != null) {
            serviceCache.put(name, new WeakReference<Object>(service));
        }
        return (T) service;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return getCachedService(context, Context.TELEPHONY_SERVICE);
    }
}
