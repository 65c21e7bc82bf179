/*
 * Models a book ranking response in two parts: rank_list, a page of ranked users, and user_rank, a
 * single ranked user. Both parts use BookUserRank, so list rows and the standalone entry share the
 * same fields: rank, nickname, book count, level, avatar data and like state. Gson fills every
 * annotated field from the JSON key named in its SerializedName.
 */
package book.rank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookRankResult {
    @SerializedName("rank_list")
    public BookRankPage rankList;

    @SerializedName("user_rank")
    public BookUserRank userRank;

    public BookRankPage getRankList() {
        return rankList;
    }

    public BookUserRank getUserRank() {
        return userRank;
    }

    /**
     * Page wrapper for the ranking list. currentPage is bound from current_page but, unlike the
     * other counters, has no getter.
     */
    public static final class BookRankPage {
        @SerializedName("current_page")
        public int currentPage;

        public List<BookUserRank> list;

        @SerializedName("total_count")
        public int totalCount;

        @SerializedName("total_page")
        public int totalPage;

        public List<BookUserRank> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    public static final class BookUserRank {
        public String avatar_frame_url;

        @SerializedName("book_count")
        public int bookCount;

        /**
         * Bound from has_like and read through isHasLike, which follows the bean naming for
         * boolean getters.
         */
        @SerializedName("has_like")
        public boolean hasLike;

        public int level;

        @SerializedName("logo_pic")
        public String logoPic;

        @SerializedName("nick_name")
        public String nickname;

        public int rank;

        /**
         * User ids are longs, while rank, level and bookCount are ints.
         */
        @SerializedName("user_id")
        public long userId;

        public boolean isHasLike() {
            return hasLike;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public long getUserId() {
            return userId;
        }

        public String getAvatarFrameUrl() {
            return avatar_frame_url;
        }

        public int getBookCount() {
            return bookCount;
        }

        public int getLevel() {
            return level;
        }

        public String getLogoPic() {
            return logoPic;
        }
    }
}
