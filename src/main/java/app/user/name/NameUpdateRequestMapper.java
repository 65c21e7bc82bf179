/*
 * Maps each incoming value to an editBabyProfile request built from the captured user's token, uid
 * and parsed babyId and the captured userName. The incoming string is cast but not used, so the
 * name sent is the one given at construction. The viewModel argument is not stored.
 */
package app.user.name;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.http.client.ApiClientFactory;
import app.util2.JsonUtils;
import app.wear.api.UserApi;

import io.reactivex.functions.Function;

public class NameUpdateRequestMapper implements Function {

    public final UserInfo userInfo;
    public final String userName;


    public NameUpdateRequestMapper(UpdateNameViewModel viewModel, UserInfo userInfo, String userName) {
        this.userInfo = userInfo;
        this.userName = userName;
    }

    @Override
    public Object apply(Object o) {
        String input = (String) o;
        return ApiClientFactory.createService(UserApi.class)
                .editBabyProfile(userInfo.token, userInfo.uid, userName,
                        JsonUtils.parseLong(userInfo.babyId), true,
                        null, null, null);
    }
}
