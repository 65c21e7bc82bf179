/*
 * Carries the short form of an album: id, cover image URL, payment type and title, read from JSON.
 * It is the element type of both AlbumPage and BranchPage.
 */
package book.rank;

import com.google.gson.annotations.SerializedName;

public class AlbumBrief {
    @SerializedName("album_id")
    public long albumId;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("pay_type")
    public int payType;
    public String title;

    public long getAlbumId() {
        return albumId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPayType() {
        return payType;
    }

    public String getTitle() {
        return title;
    }
}
