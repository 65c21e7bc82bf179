/*
 * Page of avatar items parsed with Gson. The list, current_page, total_count and total_page keys
 * fill the renamed fields, and each getter returns its field unchanged.
 */
package app.user.model.avatar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的头像分页数据
 */
public class AvatarPage {

    /**
     * Stays null when the JSON carries no list key.
     */
    @SerializedName(value = "list")
    public List<AvatarItem> headImgList;

    @SerializedName(value = "current_page")
    public int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<AvatarItem> getHeadImgList() {
        return headImgList;
    }

    @SerializedName(value = "total_count")
    public int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    @SerializedName(value = "total_page")
    public int totalPage;

    public int getTotalPage() {
        return totalPage;
    }
}
