/*
 * Maps a session token to the baby-list request for the current uid, for use in a flatMap. Each
 * call builds a new UserApi service and returns its Single without subscribing.
 */
package app.ui.home.userinfo.listener;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.BabyInfo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class LoadUserFunction implements Function<String, Single<List<BabyInfo>>> {


    public LoadUserFunction(BaseUserInfoViewModel viewModel) {
    }

    @Override
    public Single<List<BabyInfo>> apply(String token) throws Exception {
        return ApiClientFactory.createService(UserApi.class)
                .getBabyList(token, UserSession.getInstance().getUid());
    }
}
