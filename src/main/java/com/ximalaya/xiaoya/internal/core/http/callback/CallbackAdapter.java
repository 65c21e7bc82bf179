/*
 * Bridges OkHttp's Callback to a BaseCallback of Response. A transport failure becomes onFail with
 * a fixed code and the IOException text, and any received response, whatever its status, goes to
 * onSuccess.
 */
package com.ximalaya.xiaoya.internal.core.http.callback;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * 网络请求回调的适配器。
 */
public final class CallbackAdapter implements Callback {

    public BaseCallback<Response> callback;

    public CallbackAdapter(BaseCallback<Response> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final IOException ioException) {
        // A null callback drops the result silently.
        if (callback != null) {
            callback.onFail(701401, "网络好像不好: " + ioException.getMessage());
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

}
