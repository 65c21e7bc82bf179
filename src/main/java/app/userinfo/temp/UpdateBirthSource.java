/*
 * Writes birth data to the session user each time it is subscribed, so every subscription repeats
 * the update and the save.
 */
package app.userinfo.temp;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.age.AgeCalculator;
import app.business.UserSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stores the birth year and month, and the age they give, on the session's UserInfo and emits
 * the save result.
 */
public class UpdateBirthSource implements ObservableOnSubscribe<Boolean> {

    public final int birthYear;
    public final int birthMonth;

    /**
     * The view model argument is not stored; only the year and month are kept.
     */
    public UpdateBirthSource(TempUserInfoViewModel viewModel, int birthYear, int birthMonth) {
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        userInfo.birthYear = birthYear;
        userInfo.birthMonth = birthMonth;
        // Age is recomputed from the same year and month, so all three fields agree before the
        // save.
        userInfo.age = AgeCalculator.calculateAge(birthYear, birthMonth);
        boolean success = UserSession.getInstance().saveUserInfo(userInfo);
        // existsUser becomes true whatever the save returned.
        UserSession.existsUser = Boolean.TRUE;
        // A single value is emitted and no onComplete follows.
        emitter.onNext(success);
    }
}
