package com.ximalaya.xiaoya.mobilesdk.modules.lifecycle;

/**
 * Lifecycle part of the mobile SDK (nothing of it is called).
 */
public interface ILifeCycleSdk {

    class Factory {
        public static ILifeCycleSdk create() {
            return new ILifeCycleSdk() {
            };
        }
    }
}
