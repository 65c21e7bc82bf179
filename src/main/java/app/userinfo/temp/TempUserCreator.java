/*
 * Observable source that makes sure a user record exists through UserSession, logs whether that
 * worked, and emits that Boolean.
 */
package app.userinfo.temp;

import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivityBase;

import app.business.UserSession;
import app.log.Logger2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TempUserCreator implements ObservableOnSubscribe<Boolean> {

    public final FirstGenderAgeChooseActivityBase activity;

    public TempUserCreator(FirstGenderAgeChooseActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        boolean success = UserSession.getInstance().ensureUserRecord();
        Logger2.debug("TempUserInfoViewModel",
                "createTempUser: " + success);
        // Only onNext is called, with no onComplete, so subscribers get one value and the stream
        // stays open.
        emitter.onNext(success);
    }
}
