package app.player;

import com.ximalaya.xiaoya.NativeFuncManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the voice SDK's native library ("native-lib"), which a JVM can't load: no licence
 * ships, so init refuses it as the library does without one; the other native calls do nothing.
 */
@Implements(NativeFuncManager.class)
public class UnlicensedNativeFuncs {

    /** The class's static block, which loads the library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int initSdk(String appkey, String callbackurl, String filedir) {
        return -1;
    }
}
