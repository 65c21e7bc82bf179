/*
 * Java binding to the library loaded as native-lib. Its static native methods start the SDK, start
 * and stop recognition, set up native logging and pass byte data or log text into the SDK. It also
 * holds playback observer flag constants numbered 1 to 6.
 */
package com.ximalaya.xiaoya;

import androidx.annotation.Keep;

@Keep
public class NativeFuncManager {

    /**
     * Field initializers run in source order, so this instance is built before the static block
     * loads the library; the constructor calls no native code.
     */
    public static NativeFuncManager instance = new NativeFuncManager();

    static {
        // Runs once on class initialization; every native method here needs this library loaded
        // before it is called.
        System.loadLibrary("native-lib");
    }

    public static NativeFuncManager getInstance() {
        return instance;
    }

    public static native int initSdk(String appkey, String callbackurl, String filedir);

    public static native void startRecognize();

    public static native void stopRecognize();

    public static native void initNativeLogger(String path, long level);

    public static native void setLogcatEnabled(boolean enabled);

    /**
     * Takes two arrays of byte arrays, input and domain, both handed to native code as they are.
     */
    public static native void write(byte[][] input, byte[][] domain);

    public static native void writeLogToSDK(String log);


    public static final int OBSERVER_FLAG_ON_PLAYBACK_STARTED = 1;    ///< Playback started.
    public static final int OBSERVER_FLAG_ON_PLAYBACK_FINISHED = 2;    ///< Playback finished.
    public static final int OBSERVER_FLAG_ON_PLAYBACK_STOPPED = 3;    ///< Playback stopped.
    public static final int OBSERVER_FLAG_ON_PLAYBACK_PAUSED = 4;    ///< Playback paused.
    public static final int OBSERVER_FLAG_ON_PLAYBACK_RESUMED = 5;    ///< Playback resumed.
    public static final int OBSERVER_FLAG_ON_PLAYBACK_ERROR = 6;    ///< Playback error occurred.
}
