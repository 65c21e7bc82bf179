/*
 * Wraps one calendar day together with the sign-in state that bindSignInData assigns to it.
 */
package app.signin.dialog;

import app.home.model.SignInCalendar;

public class SignInItem {

    public final SignInCalendar.CalendarDay award;
    public boolean isSigned;
    public boolean isPending;
    /**
     * Status 0 is claimable, 1 signed and 2 pending, the values bindSignInData sets; it starts at
     * 2.
     */
    public int status = 2;

    public SignInItem(SignInCalendar.CalendarDay award) {
        this.award = award;
    }

    public boolean isSpecialAward() {
        return 5 == award.getAwardType();
    }

    public boolean isClaimable() {
        return status == 0;
    }
}
