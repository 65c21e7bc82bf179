/*
 * Gson model for a library's details. @SerializedName maps snake_case JSON keys such as library_id
 * onto camelCase fields, while level, title and progress carry no annotation and match keys by
 * field name. The getters only read fields, and UpgradeInfo nests the level-up progress numbers.
 */
package com.miroria.wearkid.core.http.api.entity.library;

import book.rank.BranchInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LibraryDetail {

    /**
     * Boxed Long, so it stays null when the key is absent or null; getLibraryId returns that null,
     * and unboxing it to long throws NullPointerException.
     */
    @SerializedName("library_id")
    public Long libraryId;
    @SerializedName("library_type")
    public int libraryType;
    @SerializedName("title_id")
    public long titleId;
    @SerializedName("head_img_url")
    public String headImgUrl;
    @SerializedName("avatar_frame_url")
    public String avatarFrameUrl;
    @SerializedName("default_background")
    public String defaultBackground;
    @SerializedName("branch_list")
    public List<BranchInfo> branchList;
    @SerializedName("upgrade_info")
    public UpgradeInfo upgradeInfo;
    public int level;
    public String title;

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public List<BranchInfo> getBranchList() {
        return branchList;
    }

    public String getDefaultBackground() {
        return defaultBackground;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getLevel() {
        return level;
    }

    public Long getLibraryId() {
        return libraryId;
    }

    public int getLibraryType() {
        return libraryType;
    }

    public String getTitle() {
        return title;
    }

    public long getTitleId() {
        return titleId;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * Static and final, so it is built without a LibraryDetail instance and cannot be subclassed.
     * It implements Serializable although LibraryDetail does not, so it can be serialized on its
     * own.
     */
    static final public class UpgradeInfo implements Serializable {

        public static final long serialVersionUID = -1L;

        @SerializedName("cur_level")
        public int curLevel;
        /**
         * Has no annotation, so Gson reads it from a key named progress; every int field here is 0
         * when its key is absent.
         */
        public int progress;
        @SerializedName("need_branch_count")
        public int needBranchCount;
        @SerializedName("need_book_count")
        public int needBookCount;
        @SerializedName("next_level")
        public int nextLevel;

        public int getCurLevel() {
            return curLevel;
        }

        public int getNeedBookCount() {
            return needBookCount;
        }

        public int getNeedBranchCount() {
            return needBranchCount;
        }

        public int getNextLevel() {
            return nextLevel;
        }

        public int getProgress() {
            return progress;
        }

    }

}
