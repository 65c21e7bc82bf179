/*
 * Build environment codes: online is 0, debug is 1.
 */
package com.ximalaya.xiaoya;

import androidx.annotation.Keep;

@Keep
public interface XYConstants {

    @Keep
    interface Env {
        int ENV_ONLINE = 0;
        int ENV_DEBUG = 1;
    }
}
