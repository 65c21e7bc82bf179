package app.userinfo.temp;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;

import g.a.h_2;
import g.a.i_2;

/**
 * Stores the birth year and month on the session's UserInfo and emits the save result.
 */
public class UpdateBirthSource implements i_2<Boolean> {

    public final int birthYear;
    public final int birthMonth;

    public UpdateBirthSource(TempUserInfoViewModel viewModel, int birthYear, int birthMonth) {
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
    }

    @Override
    public void a(h_2<Boolean> emitter) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        userInfo.birthYear = birthYear;
        userInfo.birthMonth = birthMonth;
        boolean success = UserSession.getInstance().saveUserInfo(userInfo);
        // existsUser is set to TRUE after the save attempt, whatever its result.
        UserSession.existsUser = Boolean.TRUE;
        ((g.a.x.e.c.b.a) emitter).b(success);
    }
}
