/*
 * Gson fills the single bound flag from the "bound" key, and the flag stays false when that key is
 * absent.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 三方绑定状态
 */
public class ThirdBindResult {
    @SerializedName("bound")
    public boolean bound;//是否绑定  绑定状态，true表示绑定，false表示未绑定

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
