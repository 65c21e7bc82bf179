/*
 * Answers calls on a dynamic proxy of a preferences interface: each call returns a new
 * PrefsProperty built from that method's cached metadata.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {

    public final MethodCache methodCache;

    public ProxyHandler(MethodCache methodCache) {
        this.methodCache = methodCache;
    }
    @Override
    public final Object invoke(Object proxy, Method method, Object... args) throws IllegalAccessException, InvocationTargetException {
        // Methods declared by Object, such as toString or hashCode, run on this handler, so the
        // proxy behaves as an ordinary object instead of returning a property.
        if( method.getDeclaringClass() == Object.class ) {
            return method.invoke(this, args);
        }
        final MethodMeta meta = methodCache.getMethodMeta(method);
        return new PrefsProperty(meta);
    }
}
