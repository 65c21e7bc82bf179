/*
 * Holds a user's sign-in state; Gson's @SerializedName maps the snake_case keys onto the camelCase
 * fields.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * 签到状态
 *
 */
public class SignInStatus {

    /**
     * status has no annotation and no accessor, so Gson reads it under its own name and code
     * reaches it only through the field.
     */
    public int status;

    //连续签到天数
    @SerializedName("consecutive_days")
    public int consecutiveDays;

    @SerializedName("latest_date")
    public long latestDate;
    @SerializedName("user_id")
    public long userId;

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public long getLatestDate() {
        return latestDate;
    }

    public long getUserId() {
        return userId;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public void setLatestDate(long latestDate) {
        this.latestDate = latestDate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
