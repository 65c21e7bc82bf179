/*
 * Maps an AppCategoryTab to its id. Any other input fails the cast, and RxJava reports that
 * exception as the stream's error.
 */
package app.home.banner;

import app.home.model.AppConfigResponse;

/**
 * 获取Tab的Id
 */
public class IdExtractor implements io.reactivex.functions.Function {

    public IdExtractor(HomeListViewModel homeListViewModel) {
    }

    @Override
    public Object apply(Object t) {
        AppConfigResponse.AppConfigData.AppCategoryTab categoryTab =
                (AppConfigResponse.AppConfigData.AppCategoryTab) t;
        return categoryTab.getId();
    }
}
