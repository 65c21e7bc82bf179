/*
 * Serializable profile of a competition player with id, nickname, level, achievement title,
 * avatar, sex and win and match counts. isOther is a boolean flag set through setOther. sex
 * defaults to -1 and victory_count to 0 until they are set, and updateVictoryCount adds one win to
 * the stored count in place.
 */
package com.miroria.wearkid.core.http.api.entity.taldaro;

import java.io.Serializable;

public class CompetitionUser implements Serializable {

    public static final long serialVersionUID = 1L;

    public boolean isOther;

    public long user_id;
    public String nick_name;
    public int level;
    public String achievement_title_img_path;
    public String achievement_title_name;
    /**
     * -1 is the value when no sex has been set, so 0 and 1 can stay free for real values.
     */
    public int sex = -1;
    public String logo_pic;
    public long victory_count = 0;
    /**
     * pk_count has no getter or setter here and updateVictoryCount does not change it.
     */
    public long pk_count;

    public String getAchievement_title_img_path() {
        return achievement_title_img_path;
    }

    public String getAchievement_title_name() {
        return achievement_title_name;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getVictory_count() {
        return victory_count;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setAchievement_title_img_path(String achievement_title_img_path) {
        this.achievement_title_img_path = achievement_title_img_path;
    }

    public void setAchievement_title_name(String achievement_title_name) {
        this.achievement_title_name = achievement_title_name;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void updateVictoryCount() {
        // Adds exactly one win per call. For example, a count of 4 becomes 5, and nothing else in
        // the object changes.
        victory_count++;
    }
}
