/*
 * Holds a family ranking: a standalone RankUserDetail in user_rank and a paged RankList of further
 * RankUserDetail rows. Both levels are plain mutable holders whose final getters and setters only
 * read and write the public snake_case fields. The same values can therefore be changed either
 * through the accessors or directly through the fields.
 */
package family.clockin;

import java.util.List;

public final class FamilyRank {

    /**
     * Uses the same RankUserDetail type as the list rows, so one row type serves both the single
     * entry and the list.
     */
    public RankUserDetail user_rank;
    public FamilyRank.RankList rank_list;

    public final RankUserDetail getUser_rank() {
        return this.user_rank;
    }

    public final void setUser_rank(RankUserDetail user_rank) {
        this.user_rank = user_rank;
    }

    public final FamilyRank.RankList getRank_list() {
        return this.rank_list;
    }

    public final void setRank_list(FamilyRank.RankList rank_list) {
        this.rank_list = rank_list;
    }

    /**
     * Paging counters are stored without checks; nothing ties total_count, max_total_count or
     * total_page to the size of list.
     */
    public static final class RankList {
        public int current_page;
        public int max_total_count;
        public int total_count;
        public int total_page;
        /**
         * Null until set; setList stores the given reference itself, so later changes to that list
         * show up here.
         */
        public List<RankUserDetail> list;

        public final int getCurrent_page() {
            return this.current_page;
        }

        public final void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public final int getMax_total_count() {
            return this.max_total_count;
        }

        public final void setMax_total_count(int max_total_count) {
            this.max_total_count = max_total_count;
        }

        public final int getTotal_count() {
            return this.total_count;
        }

        public final void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public final int getTotal_page() {
            return this.total_page;
        }

        public final void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public final List<RankUserDetail> getList() {
            return this.list;
        }

        public final void setList(List<RankUserDetail> list) {
            this.list = list;
        }
    }

    /**
     * One ranked user; vip_listen_time is an int, so it cannot hold values beyond
     * Integer.MAX_VALUE.
     */
    public static final class RankUserDetail {
        public String logo_pic;
        public String nick_name;
        public long user_id;
        public int vip_listen_time;
        public String avatar_frame_url;
        public int rank;
        /**
         * Exposed as getHas_like rather than an is-prefixed getter, and setHas_like lets a like
         * change be written back onto the row.
         */
        public boolean has_like;

        public final String getLogo_pic() {
            return this.logo_pic;
        }

        public final void setLogo_pic(String logo_pic) {
            this.logo_pic = logo_pic;
        }

        public final String getNick_name() {
            return this.nick_name;
        }

        public final void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public final long getUser_id() {
            return this.user_id;
        }

        public final void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public final int getVip_listen_time() {
            return this.vip_listen_time;
        }

        public final void setVip_listen_time(int vip_listen_time) {
            this.vip_listen_time = vip_listen_time;
        }

        public final String getAvatar_frame_url() {
            return this.avatar_frame_url;
        }

        public final void setAvatar_frame_url(String avatar_frame_url) {
            this.avatar_frame_url = avatar_frame_url;
        }

        public final int getRank() {
            return this.rank;
        }

        public final void setRank(int rank) {
            this.rank = rank;
        }

        public final boolean getHas_like() {
            return this.has_like;
        }

        public final void setHas_like(boolean has_like) {
            this.has_like = has_like;
        }
    }
}
