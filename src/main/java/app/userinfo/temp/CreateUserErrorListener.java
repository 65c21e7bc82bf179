/*
 * Error consumer for temporary user creation that only logs the throwable's message under the
 * activity's tag, without changing any state or notifying observers.
 */
package app.userinfo.temp;

import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivityBase;

import app.util2.LogUtils;

import io.reactivex.functions.Consumer;

public class CreateUserErrorListener implements Consumer<Throwable> {

    public final FirstGenderAgeChooseActivityBase activity;

    public CreateUserErrorListener(FirstGenderAgeChooseActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.logError(activity.tag,
                "createUser:" + throwable.getMessage());
    }
}
