/*
 * Downloads TTS audio from the service. It first asks the account SDK to check the token, then
 * puts every request parameter into a signed GET request. The raw response body stream is handed
 * to the caller. Token and HTTP failures both reach the caller's onFail with their original codes.
 */
package com.ximalaya.xiaoya.internal.business.tts.repo;

import com.ximalaya.xiaoya.internal.business.account.IAccountSdk;
import com.ximalaya.xiaoya.internal.core.env.Urls;
import com.ximalaya.xiaoya.internal.core.http.OkHttpWrapper;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.request.XMRequestBean;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import java.io.InputStream;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RemoteTtsRepo implements TtsRepo {

    @Override
    public final void load(final Map<String, String> params, final BaseCallback<InputStream> callback) {
        // The download starts only inside the token check's success callback, so a failed check
        // sends no request.
        IAccountSdk.Holder.getIns().checkToken(new BaseCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                XMRequestBean xmRequestBean = new XMRequestBean();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    xmRequestBean.putCustomField(entry.getKey(), entry.getValue());
                }
                // Signing runs after all parameters are added, and the GET sends the signed bean's
                // sorted parameters.
                xmRequestBean.signV2();
                LogUtils.debug("RemoteTtsRepo", "downloadTts start: " + params.toString());
                OkHttpWrapper.get(Urls.getXyTtsUrl(), xmRequestBean.getSortedParams(), new BaseCallback<Response>() {
                    @Override
                    public void onSuccess(Response data) {
                        ResponseBody responseBody = data.body();
                        if (responseBody != null) {
                            // The body stream is passed on unread; nothing in this class reads or
                            // closes it.
                            InputStream inputStream = responseBody.byteStream();
                            LogUtils.debug("RemoteTtsRepo", "downloadTts success");
                            // A null callback is tolerated: the download still runs, but its
                            // result is dropped.
                            if (callback != null) {
                                callback.onSuccess(inputStream);
                            }
                        } else {
                            // A missing body goes through this callback's own onFail, so it is
                            // logged and forwarded like an HTTP error.
                            onFail(-1, "data.body() is null");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LogUtils.debug("RemoteTtsRepo", "downloadTts fail, errorCode = " + errorCode + ", errorMsg=" + errorMsg);
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onFail(int i, String s) {
                LogUtils.debug("RemoteTtsRepo", "checkToken fail, errorCode = " + i + ", errorMsg=" + s);
                if (callback != null) {
                    callback.onFail(i, s);
                }
            }
        });
    }

}
