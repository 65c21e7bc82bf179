/*
 * Carries a result payload: an integral count, a get_medal flag bound to isGetMedal, a medal image
 * URL and a victory flag.
 */
package study.medal;

import com.google.gson.annotations.SerializedName;

public class MedalReward {

    public int integral;
    @SerializedName("get_medal")
    public boolean isGetMedal;
    @SerializedName("medal_img_url")
    public String medalImgUrl;
    public boolean victory;

    public int getIntegral() {
        return integral;
    }

    public String getMedalImgUrl() {
        return medalImgUrl;
    }

    public boolean isGetMedal() {
        return isGetMedal;
    }

    public boolean isVictory() {
        return victory;
    }
}
