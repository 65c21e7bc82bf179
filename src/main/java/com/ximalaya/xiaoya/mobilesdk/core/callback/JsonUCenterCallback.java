/*
 * Base listener for requests whose result is the raw body string. parseNetworkResponse returns
 * response.get().toString() with no envelope unwrapping. The logging, start, finish and request
 * hooks are empty, so subclasses override only what they need.
 */
package com.ximalaya.xiaoya.mobilesdk.core.callback;

import com.zalrovo.rest.LogData;
import com.zalrovo.rest.OnResponseListener;
import com.zalrovo.rest.Response;
import com.ximalaya.xiaoya.mobilesdk.core.bean.RequestBean;

public abstract class JsonUCenterCallback implements OnResponseListener<String> {
    @Override
    public String parseNetworkResponse(Response response) {
        return response.get().toString();
    }

    @Override
    public void onStartForLog(int what, LogData logData) {

    }

    @Override
    public void onFinishForLog(int what, LogData logData) {

    }

    @Override
    public void onSucceedForLog(String s, LogData logData) {

    }

    @Override
    public void onFailedForLog(int what, String errorCode, LogData logData) {

    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onRequest(RequestBean requestBean) {

    }
}
