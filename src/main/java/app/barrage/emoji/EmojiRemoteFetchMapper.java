/*
 * Used in a flatMap after a token request, it turns the session token into the UserApi parent-info
 * call, whose VipInfo feeds the emoji panel.
 */
package app.barrage.emoji;

import app.home.model.VipInfo;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class EmojiRemoteFetchMapper implements Function<String, Single<VipInfo>> {

    public EmojiRemoteFetchMapper(BarrageEmojiViewModel barrageEmojiViewModel) {
    }

    @Override public Single<VipInfo> apply(String token) {
        return ApiClientFactory.createService(UserApi.class).getParentInfo(token);
    }
}
