/*
 * Gson maps listening_count and head_img_list onto listenCount and headImgList, which are read
 * through getters only.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述 收听状况
 */
public class ListenerStats {

    @SerializedName("listening_count")
    public long      listenCount;
    @SerializedName("head_img_list")
    public List<String> headImgList;

    public List<String> getHeadImgList() {
        return headImgList;
    }

    public long getListenCount() {
        return listenCount;
    }
}
