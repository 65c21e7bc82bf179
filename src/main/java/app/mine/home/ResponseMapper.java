/*
 * Unwraps an ApiResponse to its UserExpInfo and substitutes an empty UserExpInfo when data is
 * null, so downstream consumers never receive null.
 */
package app.mine.home;

import app.home.model.ApiResponse;
import app.home.model.UserExpInfo;
import io.reactivex.functions.Function;

public class ResponseMapper implements Function {

    public ResponseMapper(MineHomeViewModel viewModel) {
    }

    @Override
    public Object apply(Object object) {
        ApiResponse<UserExpInfo> response = (ApiResponse<UserExpInfo>) object;
        return response.getData() == null ? new UserExpInfo() : response.getData();
    }
}
