/*
 * Unwraps VIP and level data as a UserExpInfo and returns a newly built UserExpInfo when data is
 * null, so a combining step still gets a value instead of the stream failing.
 */
package app.friend;

import app.home.model.ApiResponse;
import app.home.model.UserExpInfo;

import io.reactivex.functions.Function;

/**
 * 将 VIP + 等级信息从 {@link ApiResponse} 转成 {@link UserExpInfo}
 */
public class UserInfoFallbackMapper implements Function {

    public UserInfoFallbackMapper(AddFriendViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (response.getData() == null) {
            return new UserExpInfo();
        }
        return (UserExpInfo) response.getData();
    }
}
