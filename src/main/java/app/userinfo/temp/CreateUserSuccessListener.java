/*
 * Success consumer for temporary user creation that ignores both the activity passed in and the
 * emitted result.
 */
package app.userinfo.temp;

import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivityBase;

import io.reactivex.functions.Consumer;

public class CreateUserSuccessListener implements Consumer<Boolean> {

    public CreateUserSuccessListener(FirstGenderAgeChooseActivityBase activity) {
    }

    // The result is not used
    @Override
    public void accept(Boolean ignored) {
    }
}
