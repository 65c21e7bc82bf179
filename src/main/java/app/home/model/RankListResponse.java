/*
 * Holds a ranking response: top-level page counters, a RankList page of UserRank entries and a
 * separate UserRank for the current user. UserRank also formats a rank for display through
 * getUserRanking, and OthersUserData reads its fields to build another user's profile. The
 * top-level counters and those inside RankList are separate fields, and nothing here keeps them in
 * step.
 */
package app.home.model;

import java.util.List;

public class RankListResponse {
    public int current_page;
    public RankList rank_list;
    public int total_count;
    public int total_page;
    /**
     * user_rank is held apart from rank_list, so the same user may appear in both without either
     * being updated from the other.
     */
    public UserRank user_rank;

    public int getCurrent_page() {
        return current_page;
    }

    public RankList getRank_list() {
        return rank_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public UserRank getUser_rank() {
        return user_rank;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setRank_list(RankList rank_list) {
        this.rank_list = rank_list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setUser_rank(UserRank user_rank) {
        this.user_rank = user_rank;
    }


    public static class UserRank {
        public String avatar_frame_url;
        public long exp;
        public boolean has_like;
        public int level;
        public String logo_pic;
        public String nick_name;
        public int rank;
        public long user_id;

        /**
         * Named unlike its field avatar_frame_url, which has no setter, so that value is only
         * filled by writing the field.
         */
        public String getAvatarFrameUrl() {
            return avatar_frame_url;
        }

        public long getExp() {
            return exp;
        }

        public int getLevel() {
            return level;
        }

        public String getLogo_pic() {
            return logo_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getRank() {
            return rank;
        }

        /**
         * Returns the rank as digits when it lies in 1..rankLimit and otherwise the limit followed
         * by "+". With rankLimit 100: rank 57 gives "57", rank 150 gives "100+", and rank 0, the
         * unset default, also gives "100+". If rankLimit is 0 or less, every rank takes the second
         * branch.
         */
        public String getUserRanking(int rankLimit) {
            if (rank >0 && rank <= rankLimit) {
                return String.valueOf(rank);
            } else {
                return rankLimit + "+";
            }
        }

        public long getUser_id() {
            return user_id;
        }

        public boolean isHas_like() {
            return has_like;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }

        public void setHas_like(boolean has_like) {
            this.has_like = has_like;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLogo_pic(String logo_pic) {
            this.logo_pic = logo_pic;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Final nested page of UserRank entries; its list stays null until set.
     */
    public static final class RankList {
        public int current_page;
        public List<UserRank> list;
        public int total_count;
        public int total_page;

        public int getCurrent_page() {
            return current_page;
        }

        public List<UserRank> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setList(List<UserRank> list) {
            this.list = list;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
