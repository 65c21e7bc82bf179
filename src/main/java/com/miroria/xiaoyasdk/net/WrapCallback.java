/*
 * Adapts OkHttp callbacks. The response body is read as a string on OkHttp's thread and passed to
 * onResponseWrap on the main thread. Failures go to onFailureWrap on the calling thread, without
 * switching threads.
 */
package com.miroria.xiaoyasdk.net;

import com.miroria.xiaoyasdk.util.MainHandler;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * desc  将OKHTTP Callback的响应数据切换到主线程回调
 */
public abstract class WrapCallback implements Callback {

    @Override
    public void onFailure(Call call, final IOException e) {
        onFailureWrap(call, e);
    }

    @Override
    public void onResponse(final Call call,  final Response response) {
        // data stays null when there is no body, so subclasses receive null.
        String data = null;
        if (response.body() != null){
            try{
                data = response.body().string();
            }catch (IOException e){
                e.printStackTrace();
                // A failed body read goes to the failure path, and onResponseWrap is not called.
                onFailure(call, e);
                return;
            }
        }

        if (MainHandler.isMainThread()) {
            onResponseWrap(call, data);
        } else {
            // A final copy is needed because the anonymous Runnable captures it.
            final String finalData = data;
            MainHandler.execute(new Runnable() {
                @Override
                public void run() {
                    onResponseWrap(call, finalData);
                }
            });
        }



    }

    public abstract void onFailureWrap(Call call, IOException e);

    public abstract void onResponseWrap(Call call, String data);

}
