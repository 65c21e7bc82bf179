/*
 * Unwraps a user reply into a FriendSuggestion. When data is null it throws
 * IllegalArgumentException with the server message, so the Rx error path carries that text.
 */
package app.friend;

import app.gift.trade.FriendSuggestion;
import app.home.model.ApiResponse;

import io.reactivex.functions.Function;

/**
 * 将好友信息从 {@link ApiResponse} 转成 {@link FriendSuggestion}
 */
public class FriendResponseMapper implements Function {

    public FriendResponseMapper(FriendRepository friendRepository) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (response.getData() == null) {
            throw new IllegalArgumentException(response.getMsg());
        }
        return (FriendSuggestion) response.getData();
    }
}
