/*
 * Describes one chapter medal bound from JSON: names, images, and completed versus total chapter
 * counts. It adds a UI selection flag and two progress checks derived from the counts.
 */
package study.medal;

import app.home.model.NewsNotice;

import com.google.gson.annotations.SerializedName;

public class MedalChapterItem extends NewsNotice {
    @SerializedName("complete_chapter_count")
    public int completeChapterCount;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("medal_img_url")
    public String medalImgUrl;
    public String name;
    /**
     * Has no JSON annotation. It is toggled through setSelected and read through isSelected.
     */
    public boolean isSelected;

    public int getCompleteChapterCount() {
        return completeChapterCount;
    }

    public void setCompleteChapterCount(int completeChapterCount) {
        this.completeChapterCount = completeChapterCount;
    }

    @SerializedName("total_chapter_count")
    public int totalChapterCount;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMedalImgUrl() {
        return medalImgUrl;
    }

    public String getName() {
        return name;
    }


    public int getTotalChapterCount() {
        return totalChapterCount;
    }

    public boolean isAllComplete(){
        // Uses exact equality on the two counts, so a chapter with 3 of 3 complete returns true,
        // and so does one with 0 of 0.
        return totalChapterCount == completeChapterCount;
    }


    //判断是否还没开始
    public boolean isNotStarted(){
        // Depends only on the completed count. With total 0 and completed 0, both this and
        // isAllComplete return true.
        return completeChapterCount == 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
