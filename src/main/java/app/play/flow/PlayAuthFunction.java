/*
 * An RxJava step that, given true, checks whether the user may play. False short-circuits to a
 * Single of true. Otherwise the token request feeds TokenFetchMapper (parent info), then
 * VipTypeMapper (VIP or not), then RetryAuthMapper (the purchase flag for non-VIP users). The user
 * info, album id and track id fields are read by those mappers.
 */
package app.play.flow;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public class PlayAuthFunction implements Function {
    public final UserInfo userInfo;
    public final String albumId;
    public final String trackId;

    public PlayAuthFunction(UserInfo userInfo, String albumId, String trackId) {
        this.userInfo = userInfo;
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object o) {
        if (!(boolean) o) {
            return Single.just(Boolean.TRUE);
        }
        return UserSession.getInstance().requestToken()
                .flatMap(new TokenFetchMapper(this))
                .map(new VipTypeMapper(this))
                .flatMap(new RetryAuthMapper(this));
    }
}
