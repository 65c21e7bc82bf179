/*
 * Holds one quiz question read from JSON, with its option strings, its id and the index of the
 * correct option.
 */
package study.medal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestion {
    public List<String> options;

    public String question;

    @SerializedName("question_id")
    public long questionId;


    /**
     * Read from true_option_index and used to index the options list. getTrueOptionIndex returns
     * it unchanged, with no range check against options.
     */
    @SerializedName("true_option_index")
    public int trueOptionIndex;

    public List<String> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public long getQuestionId() {
        return questionId;
    }

    public int getTrueOptionIndex() {
        return trueOptionIndex;
    }
}
