/*
 * Models a lesson ranking response: rank_list pages LessonRankEntry rows, and user_rank holds a
 * single entry of the same type. LessonRankEntry extends RankListResponse.UserRank and adds lesson
 * and victory counts, so list rows and the standalone entry expose identical fields.
 */
package lesson.progress;

import app.home.model.RankListResponse;

import java.util.List;

public class LessonRankPage {

    public LessonRankList rank_list;

    public LessonRankEntry user_rank;

    public LessonRankList getRank_list() {
        return rank_list;
    }

    public LessonRankEntry getUser_rank() {
        return user_rank;
    }

    public static class LessonRankList{
        /**
         * The fields use snake_case names directly instead of SerializedName annotations, and
         * their getters keep the same underscores.
         */
        public int current_page;

        public int total_page;

        public int total_count;

        public List<LessonRankEntry> list;

        public int getCurrent_page() {
            return current_page;
        }

        public List<LessonRankEntry> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }
    }

    /**
     * Adds only two int counters with getters; everything else comes from the superclass.
     */
    public static class LessonRankEntry extends RankListResponse.UserRank {

        public int lesson_count;

        public int victory_count;

        public int getLesson_count() {
            return lesson_count;
        }

        public int getVictory_count() {
            return victory_count;
        }
    }
}
