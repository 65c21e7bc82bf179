/*
 * Serializable record of what to play or open: ids for a track, an album and a subject, a pay
 * type, a push command, a share code, a start-app type and a dial name. The predicates
 * canStartApp, canPush and hasDailName test whether the start type, the album id and the name hold
 * usable values. Each constructor fills at most one of mStartAppType or mDailName and leaves every
 * other field at its default.
 */
package com.miroria.wearkid.core.http.api.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PushPlayTrack implements Serializable {

    /**
     * Fixed so that instances written with Java serialization stay readable after recompiles with
     * compatible fields.
     */
    public static final long serialVersionUID = 4282679376876323632L;

    public String track_id;
    public long album_id;
    public int pay_type;
    public boolean is_user;

    public String subject_id; //专题id
    public String subject_title; //专题标题

    public String pushCmd;
    public String shareCode;

    public int mStartAppType;

    public String mDailName;

    public static final String TYPE_HEAT_RANK = "heat_rank";
    public static final String TYPE_IP_WALL = "ip_wall";
    public static final String TYPE_WELFARE = "welfare";
    public static final String TYPE_SUBJECT = "subject";

    public PushPlayTrack() {
    }

    public PushPlayTrack(int activityType) {
        this.mStartAppType = activityType;
    }

    public PushPlayTrack(String dailName) {
        mDailName = dailName;
    }

    /**
     * False for both 0 and -1, so the no-argument and String constructors, which leave
     * mStartAppType at 0, give false; new PushPlayTrack(3) gives true.
     */
    public boolean canStartApp() {
        return mStartAppType != -1 && mStartAppType != 0;
    }

    /**
     * Applies the same rule to album_id: the default 0 and -1 both give false, while album_id 12
     * gives true.
     */
    public boolean canPush() {
        return album_id != 0 && album_id != -1;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both give false.
     */
    public boolean hasDailName() {
        return !TextUtils.isEmpty(mDailName);
    }

    @Override
    public String toString() {
        // Leaves out is_user, subject_id and subject_title.
        final StringBuilder sb = new StringBuilder("PushPlayTrack{");
        sb.append("track_id='").append(track_id).append('\'');
        sb.append(", album_id=").append(album_id);
        sb.append(", pay_type=").append(pay_type);
        sb.append(", pushCmd='").append(pushCmd).append('\'');
        sb.append(", shareCode='").append(shareCode).append('\'');
        sb.append(", mStartAppType='").append(mStartAppType).append('\'');
        sb.append(", mDailName='").append(mDailName).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public int getActivityType() {
        return mStartAppType;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public String getDailName() {
        return mDailName;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPushCmd() {
        return pushCmd;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public String getSubjectTitle() {
        return subject_title;
    }

    public String getTrack_id() {
        return track_id;
    }

    public boolean isUser() {
        return is_user;
    }

    public void setActivityType(int activityType) {
        this.mStartAppType = activityType;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setDailName(String dailName) {
        mDailName = dailName;
    }

    public void setPushCmd(String pushCmd) {
        this.pushCmd = pushCmd;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
