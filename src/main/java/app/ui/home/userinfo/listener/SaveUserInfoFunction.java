/*
 * Maps the editBabyProfile result to whether the local user info was saved. Only result code 0
 * calls UserSession.saveUserInfo, and its return value is passed on. Any other code gives false
 * without saving.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.home.model.ActionResult;

import io.reactivex.functions.Function;

public class SaveUserInfoFunction implements Function<ActionResult, Boolean> {
    public final UserInfo userInfo;

    public SaveUserInfoFunction(BaseUserInfoViewModel viewModel, UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public Boolean apply(ActionResult actionResult) throws Exception {
        if (actionResult.getCode() == 0) {
            return UserSession.getInstance().saveUserInfo(userInfo);
        }
        return false;
    }
}
