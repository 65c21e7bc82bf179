/*
 * Casts an ApiResponse's data to Integer with no null or type check, so data of another type fails
 * here with ClassCastException.
 */
package app.friend;

import app.home.model.ApiResponse;

import io.reactivex.functions.Function;

/**
 * 将 {@link ApiResponse} 转成 {@link Integer}
 */
public class IntegerDataMapper implements Function {

    public IntegerDataMapper(FriendRepository friendRepository) {
    }

    @Override
    public Object apply(Object o) {
        return (Integer) ((ApiResponse) o).getData();
    }
}
