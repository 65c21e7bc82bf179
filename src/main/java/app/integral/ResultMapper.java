/*
 * Unwraps the IntegralInfo response to its result for requestIntegral, without checking for null.
 */
package app.integral;

import app.home.model.IntegralInfo;

public class ResultMapper implements io.reactivex.functions.Function {

    public ResultMapper(IntegralInfoViewModel viewModel) {}

    @Override
    public Object apply(Object o) {
        return ((IntegralInfo) o).getResult();
    }
}
