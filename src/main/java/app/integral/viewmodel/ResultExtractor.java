/*
 * Unwraps an ApiResponse into its payload, cast to UserExpInfo, which is the type
 * RuleSuccessConsumer expects.
 */
package app.integral.viewmodel;

import app.home.model.ApiResponse;
import app.home.model.UserExpInfo;
import io.reactivex.functions.Function;

public class ResultExtractor implements Function {
    public ResultExtractor(IntegralViewModel integralViewModel) {
    }

    @Override
    public Object apply(Object o) {
        return (UserExpInfo) ((ApiResponse) o).getData();
    }
}
