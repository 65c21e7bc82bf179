package app.friend;

import app.business.UserManager;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;

import g.a.n_2;
import g.a.w.f_2;

public class FriendRepository {

    /**
     * 发起申请，刷新申请状态
     */
    public n_2<ApplyStatus> checkFriendStatus(final long userId) {
        // Each response becomes an ApplyStatus from its code alone; flag stays 0, so hasFlag() is
        // false.
        return ApiClientFactory.createService(FriendApi.class)
                .getFriendStatus(userId, UserManager.getInstance().getUidAsLong())
                .j(new f_2() {
                    @Override
                    public Object apply(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        return new ApplyStatus(response.getCode(), userId);
                    }
                });
    }
}
