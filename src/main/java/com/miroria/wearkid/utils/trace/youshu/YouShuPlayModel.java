/*
 * Carries the outcome of one playback attempt: network error code and message, system error,
 * request and player types, success flag and URL. The model is serialized to JSON for tracking.
 */
package com.miroria.wearkid.utils.trace.youshu;

import androidx.annotation.Keep;

import app.util2.JsonUtils;

/**
 * 有数播放耗时类埋点
 * 有数的播放事件点
 *
 */
@Keep
public class YouShuPlayModel {

    /**
     * 网络请求的错误
     */
    public String netRequestException = null;

    /**
     * 系统错误
     */
    public int systemError = 0;

    public int requestType = 0;

    /**
     * 能否播放
     */
    public boolean playSuccess = false;

    public int iosPlayerType = 0;

    public int playType = 6;

    public String playUrl = "";

    public int netErrorCode;

    /**
     * The only constructor assigns every field, so the field initializers never show on a
     * constructed object.
     */
    public YouShuPlayModel(int netErrorCode, String netRequestException, int systemError, int requestType, boolean playSuccess, int iosPlayerType,int playType,String playUrl) {
        this.netErrorCode = netErrorCode;
        this.netRequestException = netRequestException;
        this.systemError = systemError;
        this.requestType = requestType;
        this.playSuccess = playSuccess;
        this.iosPlayerType = iosPlayerType;
        this.playType = playType;
        this.playUrl = playUrl;
    }

    public String getTranceContent() {
        return JsonUtils.toJson(this);
    }
}
