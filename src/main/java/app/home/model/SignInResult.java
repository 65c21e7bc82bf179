/*
 * Holds the outcome of one sign-in: a status code, the consecutive day count, the day's
 * CalendarDay and an award. SignInActivity, nested here, is also the activity type in
 * SignInCalendar.CalendarDay, so changes to it affect both classes.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public class SignInResult {

    public static final int NO_SIGN_IN = 0;//未签到
    public static final int SIGN_IN_SUCCESS = 1;//签到成功
    public static final int SIGNED = 2;//已签到

    public int consecutiveDays;

    public SignInCalendar.CalendarDay calendar;
    public SignInAward award;


    /**
     * status is a plain int with no check against the three constants above, so any value can be
     * stored.
     */
    public int status;

    public SignInAward getAward() {
        return award;
    }

    public SignInCalendar.CalendarDay getCalendar() {
        return calendar;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public int getStatus() {
        return status;
    }

    public void setCalendar(SignInCalendar.CalendarDay calendar) {
        this.calendar = calendar;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public static class SignInAward {

        @SerializedName("award_received_status")
        public        boolean          awardReceivedStatus;
        public        SignInActivity   activity;
        /**
         * Gson maps award_received_status and award_received_text here, and the award has no
         * setters, so it is changed only through its fields.
         */
        @SerializedName("award_received_text")
        public String           awardReceivedText;

        public boolean isAwardReceivedStatus() {
            return awardReceivedStatus;
        }

        public SignInActivity getActivity() {
            return activity;
        }

        public String getAwardReceivedText() {
            return awardReceivedText;
        }

    }

    public static class SignInActivity {
        @SerializedName("activity_url")
        public String activityUrl;
        @SerializedName("text")
        public String text;

        /**
         * getActivityQrText returns the text field; the getter's name differs from the field's.
         */
        public String getActivityQrText() {
            return text;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }

}
