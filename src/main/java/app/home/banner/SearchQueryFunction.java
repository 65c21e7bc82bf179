/*
 * Turns a String tab id into a HomeApi getBannerList request built through ApiClientFactory. It
 * passes the fixed arguments 2 and 20, plus the uid read from UserSession each time apply runs.
 */
package app.home.banner;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HomeApi;

/**
 * 根据 id 请求列表数据
 */
public class SearchQueryFunction implements io.reactivex.functions.Function {

    public SearchQueryFunction(HomeListViewModel homeListViewModel) {
    }

    @Override
    public Object apply(Object t) {
        String tabId = (String) t;
        return ApiClientFactory.createService(HomeApi.class)
                .getBannerList(tabId, 2, 20, UserSession.getInstance().getUserInfo().uid);
    }
}
