package app.ui.home.userinfo.listener;

import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.BabyInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class LoadUserFunction implements Function<String, Observable<List<BabyInfo>>> {


    public LoadUserFunction(BaseUserInfoViewModel viewModel) {
    }

    @Override
    public Observable<List<BabyInfo>> apply(String token) throws Exception {
        return ApiClientFactory.createService(UserApi.class)
                .getBabyList(token, UserManager.getInstance().getUid());
    }
}
