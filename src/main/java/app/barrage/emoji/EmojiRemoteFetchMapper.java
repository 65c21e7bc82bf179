package app.barrage.emoji;

import app.home.model.VipInfo;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;

import g.a.n_2;
import g.a.w.f_2;

public class EmojiRemoteFetchMapper implements f_2<String, n_2<VipInfo>> {

    public EmojiRemoteFetchMapper(BarrageEmojiViewModel barrageEmojiViewModel) {
    }

    /**
     * Turns the user token into a parent-info request. Its VipInfo supplies the panel's VIP flag.
     */
    @Override public n_2<VipInfo> apply(String token) {
        return ApiClientFactory.createService(UserApi.class).getParentInfo(token);
    }
}
