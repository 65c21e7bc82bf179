/*
 * Empty interface whose Holder returns the NluSdkImpl singleton.
 */
package com.ximalaya.xiaoya.internal.business.nlu;

import androidx.annotation.Keep;

@Keep
public interface INluSdk {

    @Keep
    class Holder {
        public static INluSdk getInstance() {
            return NluSdkImpl.getInstance();
        }
    }

}
