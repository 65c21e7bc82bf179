/*
 * Given an access token, uploads one stored play history entry for the current baby and emits
 * whether a result came back.
 */
package app.business;

import app.http.client.ApiClientFactory;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;

public class HistoryUploader implements io.reactivex.functions.Function<String, io.reactivex.Single<Boolean>> {

    public final HistoryInfo history;

    public HistoryUploader(PlayRecordTask task, HistoryInfo history) {
        this.history = history;
    }

    @Override
    public io.reactivex.Single<Boolean> apply(String accessToken) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The stored ids are strings and are parsed to longs here; the baby id is read from the
        // session when apply runs, and NonNullPredicate turns the ActionResult into a Boolean.
        return ApiClientFactory.createService(AlbumApi.class)
                .uploadPlayHistory(JsonUtils.parseLong(userInfo.babyId),
                        JsonUtils.parseLong(history.originAlbumId),
                        JsonUtils.parseLong(history.trackId),
                        history.startedAt, history.endAt, history.duration, history.playedSecs, accessToken)
                .map(new NonNullPredicate(this));
    }
}
