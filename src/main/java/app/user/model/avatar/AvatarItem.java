/*
 * One avatar entry whose flags derive from two ints. type says how it is obtained and status gives
 * its lock, unlock or in-use state, each compared against the constants above. The id field and
 * getId() come from NewsNotice.
 */
package app.user.model.avatar;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.home.model.NewsNotice;

public class AvatarItem extends NewsNotice {

    public static final int TYPE_FREE = 1; //免费
    public static final int TYPE_NEED_INTEGRAL = 2; //需要积分
    public static final int TYPE_MEMBERS_ONLY = 3; //仅会员

    public static final int STATUS_LOCK = 0;
    public static final int STATUS_UNLOCK = 1;
    public static final int STATUS_IN_USE = 2;

    @SerializedName(value = "img_url")
    public String imgUrl;

    @SerializedName(value = "user_status")
    public int status;

    public String title;
    public int type;
    public int integral;
    public String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only for the inherited id 1 with a null or empty imgUrl; an id-1 item that has an image
     * URL is not the default.
     */
    public boolean isDefault() {
        return id == 1L && TextUtils.isEmpty(imgUrl);
    }

    public boolean isFree() {
        return type == TYPE_FREE;
    }

    public boolean isInUse() {
        return status == STATUS_IN_USE;
    }

    public boolean isLock() {
        return status == STATUS_LOCK;
    }

    public boolean isMembersOnly() {
        return type == TYPE_MEMBERS_ONLY;
    }

    public boolean isNeedIntegral() {
        return type == TYPE_NEED_INTEGRAL;
    }

    public boolean isUnlock() {
        return status == STATUS_UNLOCK;
    }

    /**
     * Requires id 0, TYPE_FREE and STATUS_UNLOCK together, so an id-0 free item whose status is
     * STATUS_IN_USE (2) returns false.
     */
    public boolean isUserAvatar() {
        return getId() == 0 && isFree() && isUnlock();
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * status is the only flag field with a setter, so the lock state can change locally while type
     * stays as it was parsed.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
