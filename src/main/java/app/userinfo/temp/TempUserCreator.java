package app.userinfo.temp;

import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivityBase;

import app.business.UserSession;
import app.log.Logger2;

import g.a.h_2;
import g.a.i_2;

/**
 * Source that creates the temporary user through UserSession and emits whether it worked.
 */
public class TempUserCreator implements i_2<Boolean> {

    public final FirstGenderAgeChooseActivityBase activity;

    public TempUserCreator(FirstGenderAgeChooseActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2<Boolean> emitter) {
        // The result is logged and emitted as is. A false result is passed on as a value, not as
        // an error.
        boolean success = UserSession.getInstance().createTempUser();
        Logger2.debug("TempUserInfoViewModel",
                "createTempUser: " + success);
        ((g.a.x.e.c.b.a) emitter).b(success);
    }
}
