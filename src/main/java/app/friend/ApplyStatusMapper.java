/*
 * Maps a reply to an ApplyStatus carrying its code and the given user id, and copies the request
 * type into flag, so hasFlag is true only when the type is 1.
 */
package app.friend;

import app.home.model.ApiResponse;

import io.reactivex.functions.Function;

/**
 * 将申请请求结果从 {@link ApiResponse} 转成 {@link ApplyStatus}
 */
public class ApplyStatusMapper implements Function {

    public final long userId;
    public final int type;

    public ApplyStatusMapper(FriendRepository friendRepository, long userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    @Override
    public Object apply(Object o) {
        ApplyStatus status = new ApplyStatus(((ApiResponse) o).getCode(), userId);
        status.flag = type;
        return status;
    }
}
