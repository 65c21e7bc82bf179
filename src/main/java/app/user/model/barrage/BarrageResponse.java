/*
 * One fetch result: a list of BarrageMessage items plus next_request_time. Two static factories
 * build messages outside JSON parsing. createBarrage converts a BarrageData and its nested sender
 * info, and createEmptyBarrage makes a message marked only by emptyBarrage. BarrageMessage can
 * turn its sender into an OthersUserData through convert. It counts as an operate barrage when
 * event_type and event_value are both set.
 */
package app.user.model.barrage;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.home.model.OthersUserData;

import java.util.List;

public class BarrageResponse {
    @SerializedName(value = "next_request_time")
    public long nextRequestTime;
    @SerializedName(value = "barrage_list")
    public List<BarrageMessage> barrageList;

    /**
     * data must be non-null. The id, user, album, track, part number, bubble, font colour, content
     * and identity are copied one by one through getters and setters.
     */
    public static BarrageMessage createBarrage(BarrageData data) {
        BarrageMessage barrage = new BarrageMessage();
        barrage.setId(data.getId());
        barrage.setUserId(data.getUserId());
        barrage.setAlbumId(data.getAlbumId());
        barrage.setTrackId(data.getTrackId());
        barrage.setPartNo(data.getPartNo());
        barrage.setBubbleId(data.getBubbleId());
        barrage.setBubbleImgUrl(data.getBubbleImgUrl());
        barrage.setFontColor(data.getFontColor());
        barrage.setContent(data.getContent());
        barrage.setIdentity(data.getIdentity());
        // Created before the null check so the result always carries a sender; when extra is null
        // its nickname, head image and frame stay null.
        BarrageSender barrageSender = new BarrageSender();
        if (null != data.getExtra()) {
            barrageSender.setNickname(data.getExtra().getNickname());
            barrageSender.setHeadImgUrl(data.getExtra().getHeadImgUrl());
            barrageSender.setFrameImgUrl(data.getExtra().getAvatarFrameUrl());
        }
        barrage.setExtra(barrageSender);
        return barrage;
    }

    /**
     * Every other field stays at its default of 0, false or null; isEmptyBarrage() is how callers
     * tell this message apart.
     */
    public static BarrageMessage createEmptyBarrage() {
        BarrageMessage barrage = new BarrageMessage();
        barrage.setEmptyBarrage(true);
        return barrage;
    }

    public List<BarrageMessage> getBarrageList() {
        return barrageList;
    }

    public long getNextRequestTime() {
        return nextRequestTime;
    }

    /**
     * Filled both by Gson from barrageList and by the two factories above, so fields set only by
     * one path may be empty in the other.
     */
    public static class BarrageMessage {
        public long id; // 弹幕id
        @SerializedName(value = "user_id")
        public long userId;
        @SerializedName(value = "album_id")
        public long albumId;
        @SerializedName(value = "track_id")
        public long trackId;
        public String content;

        @SerializedName(value = "font_color")
        public String fontColor;

        /**
         * Mapped from the JSON key "long", not "part_no" as in BarrageData.
         */
        @SerializedName(value = "long")
        public long partNo;

        @SerializedName(value = "bubble_id")
        public long bubbleId;

        @SerializedName(value = "bubble_img_url")
        public String bubbleImgUrl;

        public BarrageSender extra;

        /**
         * long here; createBarrage fills it by widening BarrageData's int identity.
         */
        public long identity;

        @SerializedName(value = "start_time")
        public long startTime;

        public String bubble_color_main;
        public String bubble_color_second;

        public int event_type;

        public String event_value;

        @SerializedName(value = "head_frame_url")
        public String headFrameUrl;

        /**
         * In the shown code only createEmptyBarrage sets this to true.
         */
        public boolean emptyBarrage; //空弹幕

        /**
         * Always sets userId. Icon and name are copied only when extra is non-null, otherwise they
         * keep whatever defaults OthersUserData has.
         */
        public OthersUserData convert() {
            OthersUserData othersUserData = new OthersUserData();
            othersUserData.setUserId(this.userId);
            if (null != this.extra) {
                othersUserData.setUserIcon(this.extra.getHeadImgUrl());
                othersUserData.setUsername(this.extra.getNickname());
            }
            return othersUserData;
        }

        public long getAlbumId() {
            return albumId;
        }

        public String getBubbleColorMain() {
            return bubble_color_main;
        }

        public String getBubbleColorSecond() {
            return bubble_color_second;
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

        public int getEventType() {
            return event_type;
        }

        public String getEventValue() {
            return event_value;
        }

        public BarrageSender getExtra() {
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

        public long getIdentity() {
            return identity;
        }

        public long getPartNo() {
            return partNo;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getTrackId() {
            return trackId;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isEmptyBarrage() {
            return emptyBarrage;
        }

        /**
         * Needs both a non-zero event_type and a non-null, non-empty event_value. For example,
         * type 3 with "" gives false, and type 0 gives false whatever the value.
         */
        public boolean isOperateBarrage() {
            return event_type != 0 && !TextUtils.isEmpty(event_value);
        }

        public void setAlbumId(long albumId) {
            this.albumId = albumId;
        }

        public void setBubbleColorMain(String bubble_color_main) {
            this.bubble_color_main = bubble_color_main;
        }

        public void setBubbleColorSecond(String bubble_color_second) {
            this.bubble_color_second = bubble_color_second;
        }

        public void setBubbleId(long bubbleId) {
            this.bubbleId = bubbleId;
        }

        public void setBubbleImgUrl(String bubbleImgUrl) {
            this.bubbleImgUrl = bubbleImgUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEmptyBarrage(boolean emptyBarrage) {
            this.emptyBarrage = emptyBarrage;
        }

        public void setExtra(BarrageSender extra) {
            this.extra = extra;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setHeadFrameUrl(String headFrameUrl) {
            this.headFrameUrl = headFrameUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIdentity(long identity) {
            this.identity = identity;
        }

        public void setPartNo(long partNo) {
            this.partNo = partNo;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTrackId(long trackId) {
            this.trackId = trackId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Sender data attached to each BarrageMessage. Unlike BarrageData.BarrageUserInfo it has
     * setters for all three fields, which createBarrage uses to fill it.
     */
    public static final class BarrageSender {
        @SerializedName(value = "head_img_url")
        public String headImgUrl; //图片头像地址
        @SerializedName(value = "nick_name")
        public String nickname;
        public String frame_img_url;

        /**
         * The getter name differs from the field frame_img_url, which setFrameImgUrl writes.
         */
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

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
