/*
 * Maps an integer friend status to an ApplyStatus for the user given at construction: 2 becomes
 * code 40023, 1 becomes 40022, and any other value, such as 0 or 3, becomes -1.
 */
package app.kid.wear.ui.others;

import app.friend.ApplyStatus;
import io.reactivex.functions.Function;

/**
 * 好友状态
 */

public class FriendStatusMapper implements Function<Integer, ApplyStatus> {

    public final long userId;

    public FriendStatusMapper(OthersViewModel viewModel, long userId) {
        this.userId = userId;
    }

    @Override
    public ApplyStatus apply(Integer statusCode) {
        ApplyStatus response;
        // intValue unboxes the value, so a null status code throws NullPointerException instead of
        // reaching the -1 branch.
        if (statusCode.intValue() == 2) {
            // 是好友
            response = new ApplyStatus(40023, userId);
        } else if (statusCode.intValue() == 1) {
            // 待审核
            response = new ApplyStatus(40022, userId);
        } else {
            response = new ApplyStatus(-1, userId);
        }
        return response;
    }
}
