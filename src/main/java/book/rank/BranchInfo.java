/*
 * Describes one branch bound from JSON, with id, name, short name, images and a book count. It
 * also has a flag that only code in this class writes, through setBotFlag.
 */
package book.rank;

import com.google.gson.annotations.SerializedName;

public class BranchInfo {

    /**
     * Stored as a long here, while BookUserRank keeps its book count as an int.
     */
    @SerializedName("book_count")
    public long bookCount;

    @SerializedName("branch_id")
    public long branchId;

    @SerializedName("img_url")
    public String imgUrl;

    public String name;

    @SerializedName("short_name")
    public String shortName;
    public String thumbnail;

    /**
     * Has no SerializedName annotation. It is written through setBotFlag and read back through
     * isBotFlag.
     */
    public boolean isBotFlag;

    public long getBookCount() {
        return bookCount;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setBotFlag(boolean botFlag) {
        this.isBotFlag = botFlag;
    }

    public boolean isBotFlag() {
        return isBotFlag;
    }
}
