/*
 * Maps the raw IntegralInfo response to a new UserIntegral built from the integral in its result.
 */
package app.integral;

import app.home.model.IntegralInfo;
import app.home.model.UserIntegral;

public class IntegralWrapMapper implements io.reactivex.functions.Function {

    public IntegralWrapMapper(IntegralInfoViewModel viewModel) {}

    @Override
    public Object apply(Object o) {
        IntegralInfo info = (IntegralInfo) o;
        UserIntegral result = null;
        // Returns null when the response or its result is absent; the view model argument is not
        // used.
        if (info != null && info.getResult() != null) {
            result = new UserIntegral(info.getResult().getIntegral());
        }
        return result;
    }
}
