/*
 * Singleton with no behavior of its own; INSTANCE is built on the first getInstance call through
 * the holder class.
 */
package com.ximalaya.xiaoya.internal.business.nlu;

public final class NluSdkImpl implements INluSdk {

    public static final class InstanceHolder {
        public static final NluSdkImpl INSTANCE = new NluSdkImpl();
    }

    public static NluSdkImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

}
