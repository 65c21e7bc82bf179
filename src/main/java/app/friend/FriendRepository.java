/*
 * Builds Single requests against FriendApi, each of which passes the current session uid and maps
 * the reply code plus the target user id into an ApplyStatus. Neither method sets schedulers or
 * subscribes, so callers do both.
 */
package app.friend;

import app.business.UserSession;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class FriendRepository {

    /**
     * 发起申请，刷新申请状态
     */
    public Single<ApplyStatus> checkFriendStatus(final long userId) {
        // Only getCode is read and the reply's data is ignored, so the status depends on the code
        // alone.
        return ApiClientFactory.createService(FriendApi.class)
                .getFriendStatus(userId, UserSession.getInstance().getUidAsLong())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        return new ApplyStatus(response.getCode(), userId);
                    }
                });
    }

    /**
     * Sends a friend request; the reply code becomes the ApplyStatus.
     */
    public Single<ApplyStatus> applyFriend(final long userId) {
        // DeleteFriendDialogListener subscribes to this through applyIoMain.
        return ApiClientFactory.createService(FriendApi.class)
                .createFriendApply(userId, UserSession.getInstance().getUidAsLong())
                .map(response -> new ApplyStatus(response.getCode(), userId));
    }
}
