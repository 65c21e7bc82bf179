/*
 * Holds one entry of an album ranking read from JSON. Gson's SerializedName maps the snake_case
 * keys onto camelCase fields, and each field has a plain getter.
 */
package album.rank;

import com.google.gson.annotations.SerializedName;

public class AlbumRankItem {
    @SerializedName("album_id")
    public long albumId;

    public long heat;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("pay_type")
    public int payType;

    /**
     * Position in the ranking as sent in the data; nothing in this class computes or checks it.
     */
    public int rank;
    public String title;

    public long getAlbumId() {
        return albumId;
    }

    public long getHeat() {
        return heat;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPayType() {
        return payType;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }
}
