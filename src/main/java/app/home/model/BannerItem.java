/*
 * Gson-mapped banner entry: snake_case JSON keys bind to camelCase fields through SerializedName,
 * and eventType, compared against the three constants, decides how eventValue is read.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * banner对象
 */

public class BannerItem {
    public String title;
    @SerializedName("qr_text")
    public String qrText;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("event_type")
    public int eventType;

    /**
     * 跳转专属事件，值依赖type：
     * 如果是1. 活动，就是活动类型；
     * 2. 是QR分享地址
     */
    @SerializedName("event_value")
    public String eventValue;
    /**
     * 低版本的activity
     */
    @SerializedName("low_edition_event_value")
    public String lowEditionEventValue;

    public static final int EVENT_TYPE_ACTIVITY = 1;
    public static final int EVENT_TYPE_H5 = 2;
    public static final int EVENT_TYPE_IMAGE_LIST = 3;
}
