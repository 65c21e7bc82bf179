/*
 * Turns the reply to an avatar change request into a Boolean. A nonzero code becomes an
 * ApiException; otherwise the chosen item's image URL is written into the user info, which is then
 * saved through UserSession. The result type fits AvatarUseSuccessConsumer, and the exception is
 * the kind that AvatarUseErrorConsumer sends through postError.
 */
package app.wear.kid.ui.avatar;

import app.business.UserSession;
import app.home.model.ActionResult;
import app.user.model.avatar.AvatarItem;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class AvatarChangeFunction implements Function<ActionResult, Boolean> {

    public final UserInfo userInfo;
    public final AvatarItem item;

    public AvatarChangeFunction(AvatarListViewModel viewModel,
            UserInfo userInfo, AvatarItem item) {
        this.userInfo = userInfo;
        this.item = item;
    }

    @Override public Boolean apply(ActionResult response)
            throws ApiException {
        if (response.getCode() != 0) {
            throw new ApiException(response.getCode(), response.getMsg());
        }

        // userInfo is changed in place before saving, so the caller's object holds the new icon
        // whatever the save returns.
        userInfo.babyIcon = item.getImgUrl();
        return UserSession.getInstance().saveUserInfo(userInfo);
    }
}
