/*
 * Plain data holders for a round of answers. The outer bean holds the integral used, a uuid and
 * one round. The round holds its ids, name, question count and question list, and each question
 * holds its options and the index of the correct one. Only QuestionsBean is Serializable, so a
 * single question can be serialized on its own but the outer beans cannot.
 */
package com.miroria.wearkid.core.http.api.entity.taldaro;

import java.io.Serializable;
import java.util.List;

public class AnswerBean {

    public int used_integral;
    public RoundBean round;
    public String uuid;

    public int getUsed_integral() {
        return used_integral;
    }

    public String getUuid() {
        return uuid;
    }

    public RoundBean getRound() {
        return round;
    }

    public static class RoundBean {

        public int round_index;
        public long round_id;
        public String name;
        public long level_id;
        /**
         * Stored apart from the questions list, and nothing here keeps it equal to
         * questions.size().
         */
        public int question_count;
        public long theme_id;
        public List<QuestionsBean> questions;

        public long getLevel_id() {
            return level_id;
        }

        public String getName() {
            return name;
        }

        public int getQuestion_count() {
            return question_count;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public long getRound_id() {
            return round_id;
        }

        public long getTheme_id() {
            return theme_id;
        }


        public void setName(String name) {
            this.name = name;
        }

        public static class QuestionsBean implements Serializable {

            /**
             * A fixed serialVersionUID of 1 lets saved questions load again after compatible edits
             * to this class.
             */
            public static final long serialVersionUID = 1L;
            public long question_id;
            public String question;
            public List<String> options;
            /**
             * Zero-based index into options of the right answer. getTrue_option_index returns it
             * unchecked, so it should be checked against options.size() before use.
             */
            public int true_option_index;
            public long word_id;

            public List<String> getOptions() {
                return options;
            }

            public String getQuestion() {
                return question;
            }

            public long getQuestionId() {
                return question_id;
            }

            public int getTrue_option_index() {
                return true_option_index;
            }

            public long getWord_id() {
                return word_id;
            }
        }

    }
}
