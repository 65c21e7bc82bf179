/*
 * Exposes log-file upload, with Holder returning the shared LogUploadSdkImpl singleton as the
 * implementation.
 */
package com.ximalaya.xiaoya.internal.business.logupload;

import androidx.annotation.Keep;

@Keep
public interface ILogUploadSdk {

    void uploadLogFile(String logFile);

    @Keep
    class Holder {
        public static ILogUploadSdk getIns() {
            return LogUploadSdkImpl.getInstance();
        }
    }

}
