/*
 * Holds a sign-in calendar: a list of CalendarDay entries and the user's sign-in status, both
 * filled through Gson. check() guards use of the pair. Each CalendarDay describes one day's award
 * and may link to a SignInResult.SignInActivity.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述 签到列表
 */
public class SignInCalendar {

    public List<CalendarDay> calendar;
    /**
     * user_sign_in maps to SignInStatus, a different type from SignInResult.
     */
    @SerializedName("user_sign_in")
    public SignInStatus                 userSignIn;

    /**
     * True only when both parts are non-null; an empty calendar list still passes.
     */
    public boolean check() {
        return (userSignIn != null && calendar != null);
    }

    /**
     * getNewCalendar and setNewCalendar use the calendar field despite the "New" in their names.
     */
    public List<CalendarDay> getNewCalendar() {
        return calendar;
    }

    public SignInStatus getUserSignIn() {
        return userSignIn;
    }

    public void setNewCalendar(List<CalendarDay> calendar) {
        this.calendar = calendar;
    }

    public void setUserSignIn(SignInStatus userSignIn) {
        this.userSignIn = userSignIn;
    }

    public static class CalendarDay {

        /**
         * The award type values 1, 2 and 5 are not contiguous, so awardType should be matched
         * against these names rather than a range.
         */
        public final static int AWARD_NOTE    = 1;
        public final static int AWARD_VIP     = 2;
        public final static int AWARD_QR_CODE = 5;     // 奖励活动

        public String                       desc;
        @SerializedName("award_text")
        public String                       awardText;
        @SerializedName("award_img_url")
        public String                       awardImgUrl;
        @SerializedName("award_type")
        public int                          awardType;
        public SignInResult.SignInActivity activity;

        public SignInResult.SignInActivity getActivity() {
            return activity;
        }

        public String getAwardImgUrl() {
            return awardImgUrl;
        }

        public String getAwardText() {
            return awardText;
        }

        public int getAwardType() {
            return awardType;
        }

        public String getDesc() {
            return desc;
        }

    }

}
