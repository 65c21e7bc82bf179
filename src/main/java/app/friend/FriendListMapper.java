/*
 * Unwraps a friend-list reply into a FriendRankResponse. A null data or a null friend list throws
 * IllegalArgumentException, which sends the stream to its error consumer instead of the success
 * consumer that reads getFriendList().getTotalPage().
 */
package app.friend;

import app.gift.trade.FriendRankResponse;
import app.home.model.ApiResponse;

import io.reactivex.functions.Function;

/**
 * 将好友列表数据从 {@link ApiResponse} 转成 {@link FriendRankResponse}
 */
public class FriendListMapper implements Function {

    public FriendListMapper(FriendRepository friendRepository) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (response.getData() == null || ((FriendRankResponse) response.getData()).getFriendList() == null) {
            throw new IllegalArgumentException();
        }
        return (FriendRankResponse) response.getData();
    }
}
