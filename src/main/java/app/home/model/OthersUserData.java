/*
 * Builds the profile of another user from a ranking entry and turns it into a JSON string.
 * createOthersUserDataJson copies fields from a RankListResponse.UserRank into a new instance
 * through its setters and hands it to JsonUtils.toJson.
 */
package app.home.model;

import app.util2.JsonUtils;

public class OthersUserData {

    public boolean likeStatus;
    public long userExperience;
    public String userIcon;
    public long userId;
    public int userLevel;
    public String username;


    /**
     * Copies six of the entry's values and leaves out rank and avatar_frame_url; a null userRank
     * throws NullPointerException at the first getter call. Example: user_id 42 with has_like true
     * gives userId 42 and likeStatus true.
     */
    public static String createOthersUserDataJson(RankListResponse.UserRank userRank) {
        OthersUserData otherUserData = new OthersUserData();
        otherUserData.setUserId(userRank.getUser_id());
        otherUserData.setUserIcon(userRank.getLogo_pic());
        otherUserData.setUsername(userRank.getNick_name());
        otherUserData.setUserLevel(userRank.getLevel());
        otherUserData.setUserExperience(userRank.getExp());
        otherUserData.setLikeStatus(userRank.isHas_like());
        return JsonUtils.toJson(otherUserData);
    }

    public long getUserExperience() {
        return userExperience;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setUserExperience(long userExperience) {
        this.userExperience = userExperience;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
