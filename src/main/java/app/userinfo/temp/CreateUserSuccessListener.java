package app.userinfo.temp;

import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivityBase;

import g.a.w.e_2;

/**
 * Success callback for creating the temporary user. It takes no action.
 */
public class CreateUserSuccessListener implements e_2<Boolean> {

    public CreateUserSuccessListener(FirstGenderAgeChooseActivityBase activity) {
    }

    // The result is not used
    @Override
    public void accept(Boolean ignored) {
    }
}
