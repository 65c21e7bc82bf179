/*
 * On a successful logout, the stored mobile id, mobile device id, speaker id and speaker serial
 * are replaced with empty strings, then the subclass's onResponse runs.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account.callback;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.mobilesdk.core.callback.JsonUCenterCallback;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;

@Keep
public abstract class LogoutCallBack extends JsonUCenterCallback {

    @Override
    public void onSucceed(String data) {
        Constant.saveMobileId("");
        Constant.saveMobileDeviceId("");
        Constant.saveSpeakerId("");
        Constant.saveSpeakerSn("");
        onResponse();
    }

    public abstract void onResponse();
}
