/*
 * Holds a user's level, experience progress, VIP expiry, points, like count and avatar frame
 * address. Only current_exp, integral, level and the avatar frame have setters; user_id, both
 * need-exp fields, vip_expiry_time and like_count change only through direct field writes.
 */
package app.home.model;

public class UserExpInfo {
    /**
     * 用户id
     */
    public long user_id;

    /**
     * 用户等级
     */
    public int level;

    /**
     * 当前等级积累经验
     */
    public long current_exp;

    /**
     * 当前等级需要经验
     */
    public long current_level_need_exp;

    /**
     * 下一等级需要经验
     */
    public long next_level_need_exp;

    /**
     * vip过期时间
     */
    public String vip_expiry_time;

    /**
     * 历史收听积分
     */
    public long integral;

    /**
     * 历史获赞数
     */
    public long like_count;

    /**
     * No comment of its own: it holds the avatar frame image address and is reached through the
     * camelCase getAvatarFrameUrl and setAvatarFrameUrl.
     */
    public String avatar_frame_url;

    public String getAvatarFrameUrl() {
        return avatar_frame_url;
    }

    public long getCurrent_exp() {
        return current_exp;
    }

    public long getCurrent_level_need_exp() {
        return current_level_need_exp;
    }

    public long getIntegral() {
        return integral;
    }

    public int getLevel() {
        return level;
    }

    public long getLike_count() {
        return like_count;
    }

    public long getNext_level_need_exp() {
        return next_level_need_exp;
    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * Expiry is kept as a String, so any date parsing or comparison falls on the caller.
     */
    public String getVip_expiry_time() {
        return vip_expiry_time;
    }

    public void setAvatarFrameUrl(String url) {
        avatar_frame_url = url;
    }

    public void setCurrent_exp(long current_exp) {
        this.current_exp = current_exp;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
