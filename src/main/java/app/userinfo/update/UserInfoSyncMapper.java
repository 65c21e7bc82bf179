/*
 * RxJava mapping step that turns an access token into the getBabyList request for the current
 * session uid; the constructor does not store its view model argument.
 */
package app.userinfo.update;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;

public class UserInfoSyncMapper implements io.reactivex.functions.Function {

    public UserInfoSyncMapper(UserInfoViewModel viewModel) {

    }

    @Override
    public Object apply(Object o) {
        String token = (String) o;
        return ApiClientFactory.createService(UserApi.class).getBabyList(token, UserSession.getInstance().getUid());
    }

}
