/*
 * Bundles a list of QuizQuestion items with a used_integral count and a uuid string, all bound by
 * Gson.
 */
package study.medal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizResult {

    /**
     * Stays null when question_list is missing from the JSON.
     */
    @SerializedName("question_list")
    public List<QuizQuestion> questionList;
    @SerializedName("used_integral")
    public int usedIntegral;
    public String uuid;


    public List<QuizQuestion> getQuestionList() {
        return questionList;
    }

    public int getUsedIntegral() {
        return usedIntegral;
    }

    public String getUuid() {
        return uuid;
    }
}
