/*
 * Unwraps a reply's data as FriendPage and throws a RuntimeException when it is null, so an empty
 * reply reaches the stream's error handler instead of its success handler.
 */
package app.friend;

import app.gift.trade.FriendPage;
import app.home.model.ApiResponse;

import io.reactivex.functions.Function;

/**
 * 将新接口返回的 {@link ApiResponse} 转成 {@link FriendPage}
 */
public class NewFriendListMapper implements Function {

    public NewFriendListMapper(FriendRepository friendRepository) {
    }

    @Override
    public Object apply(Object o) {
        FriendPage page = (FriendPage) ((ApiResponse) o).getData();
        if (page == null) {
            throw new RuntimeException("get new friend list data is null");
        }
        return page;
    }
}
