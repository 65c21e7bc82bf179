package com.ximalaya.xiaoya.internal.core.http.callback;

import java.io.IOException;

import k.b0;
import k.e_2;
import k.f_2;

/**
 * 网络请求回调的适配器。
 */
public final class CallbackAdapter implements f_2 {

    public BaseCallback<b0> callback;

    public CallbackAdapter(BaseCallback<b0> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final e_2 call, final IOException ioException) {
        if (callback != null) {
            callback.onFail(701401, "网络好像不好: " + ioException.getMessage());
        }
    }

    @Override
    public final void onResponse(e_2 call, b0 response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

}
