package com.miroria.xiaoyasdk.net;

import com.miroria.xiaoyasdk.util.MainHandler;

import java.io.IOException;

import k.b0;
import k.e_2;
import k.f_2;

/**
 * desc  将OKHTTP Callback的响应数据切换到主线程回调
 */
public abstract class WrapCallback implements f_2 {

    @Override
    public void onFailure(e_2 call, final IOException e) {
        onFailureWrap(call, e);
    }

    @Override
    public void onResponse(final e_2 call,  final b0 response) {
        String data = null;
        if (response.g != null){
            try{
                data = response.g.string();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        if (MainHandler.isMainThread()) {
            onResponseWrap(call, data);
        } else {
            final String finalData = data;
            MainHandler.execute(new Runnable() {
                @Override
                public void run() {
                    onResponseWrap(call, finalData);
                }
            });
        }



    }

    public abstract void onFailureWrap(e_2 call, IOException e);

    public abstract void onResponseWrap(e_2 call, String data);

}
