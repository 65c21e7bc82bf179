/*
 * RxJava mapping step that turns an AppConfigResponse into the list held by its result, dropping
 * the rest of the response.
 */
package app.home;

import app.home.model.AppConfigResponse;
import io.reactivex.functions.Function;

/**
 * The type Result listExtractor.
 */
public class ResultListExtractor implements Function {

    public ResultListExtractor(BaseHomeViewModel homeViewModel) { }

    @Override
    public Object apply(Object data) throws Exception {
        return ((AppConfigResponse) data).getResult().getList();
    }
}
