/*
 * Posts a logged-out state to UserSession.loginState once a user-data clear finishes, whatever
 * Boolean result it receives.
 */
package app.business;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 清除用户数据后，更新登录状态
 */
public class VipStatusConsumer implements io.reactivex.functions.Consumer<Boolean> {
    public VipStatusConsumer(UserSession userSession) {
    }

    @Override
    public void accept(Boolean result) {
        UserSession.loginState.postValue(Resource.success(false));
    }
}
