/*
 * Speech-recognition contract: connect after a token check, disconnect, send text or binary
 * frames, and query session id and connection state; Holder.getIns returns the shared AsrSdkImpl.
 */
package com.ximalaya.xiaoya.internal.business.asr;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.callback.SimpleCallback;

@Keep
public interface IAsrSdk {

    void connectWithRequest(SimpleCallback callback);

    void disconnect();

    String getSessionId();

    boolean isConnect();

    void sendBinaryMessage(byte[] bytes);

    void sendTextMessage(String text);

    @Keep
    class Holder {
        public static IAsrSdk getIns() {
            return AsrSdkImpl.getInstance();
        }
    }

}
