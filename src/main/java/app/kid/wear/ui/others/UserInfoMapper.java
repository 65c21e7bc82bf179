/*
 * Unwraps an ApiResponse to the UserExpInfo it carries, the type that UserInfoConsumer accepts.
 */
package app.kid.wear.ui.others;

import app.home.model.ApiResponse;
import app.home.model.UserExpInfo;
import io.reactivex.functions.Function;

/**
 * 用户信息
 */

public class UserInfoMapper implements Function<ApiResponse<UserExpInfo>, UserExpInfo> {

    public UserInfoMapper(OthersViewModel viewModel) {

    }

    @Override
    public UserExpInfo apply(ApiResponse<UserExpInfo> result) {
        return result.getData();
    }
}
