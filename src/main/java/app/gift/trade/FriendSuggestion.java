/*
 * A suggested user as Gson reads it; friendship, VIP state and level are the only values given
 * setters, so they can be changed after loading.
 */
package app.gift.trade;

import com.google.gson.annotations.SerializedName;

public class FriendSuggestion{

    @SerializedName("user_id")
    public long userId;
    @SerializedName("nick_name")
    public String nickname;
    @SerializedName("head_img")
    public String headImg;
    public int level;
    /**
     * Gson maps is_friend here, while the getter isFriend and the setter setFriend use the shorter
     * bean name.
     */
    @SerializedName("is_friend")
    public boolean isFriend;
    public String avatar_frame_url;
    /**
     * Without an annotation Gson looks for a key spelled isVip; when that key is absent the field
     * stays false.
     */
    public boolean isVip;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getAvatarFrameUrl(){ return avatar_frame_url; }

    public int getLevel() {
        return level;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override public String toString() {
        return "NewFriendData{" +
            "userId=" + userId +
            ", nickname='" + nickname + '\'' +
            ", headImg='" + headImg + '\'' +
            ", level=" + level +
            ", isFriend=" + isFriend +
            ", isVip=" + isVip +
            '}';
    }
}
