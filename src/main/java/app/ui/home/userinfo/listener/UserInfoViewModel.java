/*
 * The concrete type the user-info listeners cast the fragment's view model to; it adds nothing to
 * BaseUserInfoViewModel.
 */
package app.ui.home.userinfo.listener;

import android.app.Application;

public class UserInfoViewModel extends BaseUserInfoViewModel {
    public UserInfoViewModel(Application application) {
        super(application);
    }
}
