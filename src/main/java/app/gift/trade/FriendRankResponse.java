/*
 * Models a friend ranking reply made of two parts: a paged list of friends and a separate entry
 * read from my_exp_rank. Gson fills each type, using @SerializedName for snake_case keys and plain
 * field names for unannotated fields such as level, exp, rank and avatar_frame_url. The outer type
 * only holds and prints the two parts. FriendEntry is the one type with behavior beyond getters:
 * it has setters for like state and a conversion into OthersUserData.
 */
package app.gift.trade;

import app.home.model.OthersUserData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendRankResponse{
    @SerializedName("friend_list")
    public FriendListPage friendList;
    @SerializedName("my_exp_rank")
    public OwnRankEntry ownMessage;

    public FriendListPage getFriendList() {
        return friendList;
    }

    public OwnRankEntry getOwnMessage() {
        return ownMessage;
    }

    @Override public String toString() {
        return "FriendInfo{" +
            "friendList=" + friendList +
            ", ownMessage=" + ownMessage +
            '}';
    }

    /**
     * Paging wrapper for FriendEntry rows; totalCount, currentPage, totalPage and maxTotalCount
     * come straight from the server and are never checked against the size of list.
     */
    public static final class FriendListPage {
        @SerializedName("total_count")
        public int totalCount;
        @SerializedName("current_page")
        public int currentPage;
        @SerializedName("total_page")
        public int totalPage;
        @SerializedName("max_total_count")
        public int maxTotalCount;

        /**
         * Gson leaves this null when the key is absent, so callers of getList must handle null as
         * well as an empty list.
         */
        public List<FriendEntry> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getMaxTotalCount() {
            return maxTotalCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<FriendEntry> getList() {
            return list;
        }

        @Override public String toString() {
            return "FriendList{" +
                "currentPage=" + currentPage +
                ", totalCount=" + totalCount +
                ", totalPage=" + totalPage +
                ", list=" + list +
                '}';
        }
    }

    /**
     * Single ranking row read from my_exp_rank; unlike FriendEntry it carries logo_pic rather than
     * head_img and has no friend id or like flag.
     */
    public static final class OwnRankEntry{
        @SerializedName("user_id")
        public long userId;
        @SerializedName("nick_name")
        public String nickname;
        @SerializedName("logo_pic")
        public String logoPic;
        public int level;
        public long exp;
        public int rank;
        @SerializedName("like_count")
        public long likeCount;
        /**
         * The snake_case field name lets Gson read key avatar_frame_url without an annotation;
         * getAvatarFrameUrl exposes it under a camelCase name.
         */
        public String avatar_frame_url;

        public long getUserId() {
            return userId;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLevel() {
            return level;
        }

        public int getRank() {
            return rank;
        }

        public long getExp() {
            return exp;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public String getAvatarFrameUrl() {
            return avatar_frame_url;
        }

        @Override public String toString() {
            return "OwnMessage{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", logoPic='" + logoPic + '\'' +
                ", level=" + level +
                ", exp=" + exp +
                ", rank=" + rank +
                ", likeCount=" + likeCount +
                '}';
        }
    }

    /**
     * One friend row in the page; likeCount and hasLike are the only fields given setters.
     */
    public static final class FriendEntry{
        /**
         * friendId and userId are read from separate keys, and convert passes on userId, not
         * friendId.
         */
        @SerializedName("friend_id")
        public long friendId;
        @SerializedName("user_id")
        public long userId;
        @SerializedName("nick_name")
        public String nickname;
        @SerializedName("head_img")
        public String headImg;
        public int rank;
        public int level;
        public long exp;
        @SerializedName("like_count")
        public long likeCount;
        @SerializedName("has_like")
        public boolean hasLike;

        public String avatar_frame_url;

        public long getFriendId() {
            return friendId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getLevel() {
            return level;
        }

        public long getExp() {
            return exp;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public boolean isHasLike() {
            return hasLike;
        }

        public int getRank() {
            return rank;
        }

        public String getAvatarFrameUrl() {
            return avatar_frame_url;
        }

        /**
         * Builds a new OthersUserData from four fields: userId, headImg as the icon, nickname as
         * the username and hasLike as the like status. friendId, rank, level, exp, likeCount and
         * the frame URL are not carried over. Each call returns a fresh object, so a later
         * setHasLike on this row does not reach one converted earlier.
         */
        public OthersUserData convert(){
            OthersUserData data = new OthersUserData();
            data.setUserId(userId);
            data.setUserIcon(headImg);
            data.setUsername(nickname);
            data.setLikeStatus(hasLike);
            return data;
        }

        /**
         * Changes only the count; hasLike is updated separately through setHasLike, so callers
         * keep the two in step themselves.
         */
        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public void setHasLike(boolean hasLike) {
            this.hasLike = hasLike;
        }

        public long getUserId() {
            return userId;
        }

        @Override public String toString() {
            return "FriendData{" +
                "friendId=" + friendId +
                ", nickname='" + nickname + '\'' +
                ", headImg='" + headImg + '\'' +
                ", level=" + level +
                ", exp=" + exp +
                ", likeCount=" + likeCount +
                ", hasLike=" + hasLike +
                ", rank=" + rank +
                '}';
        }
    }
}
