/*
 * Serializable round data with a uuid, a time limit, the integral used and a list of question
 * beans. It also nests two result types: WordResult for one word's outcome, and EndData, which
 * totals a round and holds a list of WordResult. The getters only read fields.
 */
package com.miroria.wearkid.core.http.api.entity.learn;

import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;

import java.io.Serializable;
import java.util.List;

public class LearnRoundData implements Serializable {

    public static final long serialVersionUID = -8746806402428783661L;

    public String uuid;
    public int time_limit;
    public int used_integral;
    public List<AnswerBean.RoundBean.QuestionsBean> question_list;

    public List<AnswerBean.RoundBean.QuestionsBean> getQuestionList() {
        return question_list;
    }

    public int getTimeLimit() {
        return time_limit;
    }

    public int getUsedIntegral() {
        return used_integral;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * 单词当局答题结果
     */
    public static class WordResult implements Serializable {

        public static final long serialVersionUID = -2160473871064174995L;

        public long id;
        public String word;
        public boolean answer_status;
    }

    /**
     * 当局结束后的总结数据
     */
    public static class EndData implements Serializable {

        public static final long serialVersionUID = -1315042653533837847L;

        public int id;
        public int success_count;
        public int fail_count;
        public int integral;
        public boolean victory;
        /**
         * Serializing an EndData whose list holds entries needs WordResult to be Serializable,
         * which it is, and needs the list instance to be serializable too.
         */
        public List<WordResult> word_list;
    }
}
