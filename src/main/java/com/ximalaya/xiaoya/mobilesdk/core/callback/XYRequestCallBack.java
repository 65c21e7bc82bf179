/*
 * Callback pair that receives the StringRequest on success, or a response code and error code on
 * failure.
 */
package com.ximalaya.xiaoya.mobilesdk.core.callback;

import com.zalrovo.rest.StringRequest;

/**
 * @Description: 自定义回调接口
 **/
public abstract class XYRequestCallBack {

    public abstract void onResponse(StringRequest response);

    public abstract void onFailed(int responseCode, String errCode);

}
