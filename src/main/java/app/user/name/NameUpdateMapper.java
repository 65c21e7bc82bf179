/*
 * Turns the edit-profile API result into a Resource of Boolean. Code 0 counts as success: a
 * non-empty userName is written into the captured UserInfo, and the Boolean returned by
 * saveUserInfo becomes the success data. Any other code becomes an error carrying the server
 * message. UpdateNameStatusObserver shows that message as a toast, or the generic server tip when
 * it is empty. The viewModel argument is not stored.
 */
package app.user.name;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.home.model.ActionResult;

import io.reactivex.functions.Function;

public class NameUpdateMapper implements Function<ActionResult, Resource<Boolean>> {

    public final String userName;
    public final UserInfo userInfo;

    public NameUpdateMapper(UpdateNameViewModel viewModel, String userName, UserInfo userInfo) {
        this.userName = userName;
        this.userInfo = userInfo;
    }

    @Override
    public Resource<Boolean> apply(ActionResult result) {
        Resource<Boolean> resource;
        if (result.getCode() == 0) {
            if (!TextUtils.isEmpty(userName)) {
                userInfo.userName = userName;
            }
            resource = Resource.success(UserSession.getInstance().saveUserInfo(userInfo));
        } else {
            resource = Resource.error(result.getMsg());
        }
        return resource;
    }
}
