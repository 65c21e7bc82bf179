/*
 * Raw barrage record as parsed from JSON. BarrageResponse.createBarrage copies it field by field
 * into a BarrageMessage and turns the nested BarrageUserInfo into a BarrageSender. The outer class
 * has getters only, so after parsing its values change only through direct field writes.
 */
package app.user.model.barrage;

import com.google.gson.annotations.SerializedName;

public class BarrageData {

    public long id;
    @SerializedName(value = "user_id")
    public long userId;
    @SerializedName(value = "album_id")
    public long albumId;
    @SerializedName(value = "track_id")
    public long trackId;
    /**
     * Read from the key "part_no", while BarrageMessage.partNo is read from "long"; createBarrage
     * carries the value across through getter and setter.
     */
    @SerializedName(value = "part_no")
    public long partNo;
    @SerializedName(value = "bubble_id")
    public long bubbleId;
    @SerializedName(value = "bubble_img_url")
    public String bubbleImgUrl;
    @SerializedName(value = "font_color")
    public String fontColor;
    @SerializedName(value = "head_frame_url")
    public String headFrameUrl;
    public String content;
    /**
     * int here but long in BarrageMessage; createBarrage widens it when copying.
     */
    public int identity;

    /**
     * May be null, in which case createBarrage attaches a BarrageSender whose three fields stay
     * null.
     */
    public BarrageUserInfo extra;

    public long getAlbumId() {
        return albumId;
    }

    public long getBubbleId() {
        return bubbleId;
    }

    public String getBubbleImgUrl() {
        return bubbleImgUrl;
    }

    public String getContent() {
        return content;
    }

    public BarrageUserInfo getExtra() {
        return extra;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public long getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public long getPartNo() {
        return partNo;
    }

    public long getTrackId() {
        return trackId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Holds the same three values as BarrageResponse.BarrageSender, but here frame_img_url is the
     * only field with a setter.
     */
    public static final class BarrageUserInfo {
        @SerializedName(value = "head_img_url")
        public String headImgUrl; //图片头像地址
        @SerializedName(value = "nick_name")
        public String nickname;
        public String frame_img_url;

        public String getAvatarFrameUrl() {
            return frame_img_url;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setFrameImgUrl(String frame_img_url) {
            this.frame_img_url = frame_img_url;
        }
    }
}
