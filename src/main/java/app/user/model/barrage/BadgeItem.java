/*
 * A badge parsed from JSON. Three snake_case keys are mapped by @SerializedName onto camelCase
 * fields, and the two booleans are exposed through is-getters. The class has getters but no
 * setters, so values change only through direct field writes.
 */
package app.user.model.barrage;

import com.google.gson.annotations.SerializedName;

/**
 * 用户勋章
 */

public class BadgeItem {

    @SerializedName(value = "is_vip_exclusive")
    public boolean isVipExclusive;
    @SerializedName(value = "is_user_limit_free")
    public boolean isUserLimitFree;
    @SerializedName(value = "unicode_char")
    public String unicodeChar;
    public String imgUrl;
    public String code;
    public String name;
    public long id;

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getUnicodeChar() {
        return unicodeChar;
    }

    public boolean isUserLimitFree() {
        return isUserLimitFree;
    }

    public boolean isVipExclusive() {
        return isVipExclusive;
    }
}
