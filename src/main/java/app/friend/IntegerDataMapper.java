package app.friend;

import app.home.model.ApiResponse;

import g.a.w.f_2;

/**
 * 将 {@link ApiResponse} 转成 {@link Integer}
 */
public class IntegerDataMapper implements f_2 {

    public IntegerDataMapper(FriendRepository friendRepository) {
    }

    @Override
    public Object apply(Object o) {
        // Data must be an Integer; any other type throws ClassCastException.
        return (Integer) ((ApiResponse) o).getData();
    }
}
