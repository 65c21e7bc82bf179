/*
 * Saves the registration result before notifying the subclass, so onResponse can read the newly
 * stored ids.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account.callback;

import android.text.TextUtils;

import com.ximalaya.xiaoya.mobilesdk.core.callback.JsonXYCallback;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.modules.account.bean.MobileRegisterBean;

public abstract class MobileRegisterCallBack extends JsonXYCallback<MobileRegisterBean> {

    @Override public void onSucceed(MobileRegisterBean data) {
        // Each id is saved only when it is non-empty, so an empty or null field keeps the
        // previously stored value instead of erasing it.
        if(!TextUtils.isEmpty(data.getMobileId())){
            Constant.saveMobileId(data.getMobileId());
        }
        if(!TextUtils.isEmpty(data.getMobileDeviceId())){
            Constant.saveMobileDeviceId(data.getMobileDeviceId());
        }
        if(!TextUtils.isEmpty(data.getControlSpeakerId())){
            Constant.saveSpeakerId(data.getControlSpeakerId());
        }
        if(!TextUtils.isEmpty(data.getControlSpeakerDeviceId())){
            Constant.saveSpeakerSn(data.getControlSpeakerDeviceId());
        }
        // The open ID is written on every success, whatever the response held.
        Constant.saveOpenID("111111");
        onResponse();
    }

    public abstract void onResponse();
}
