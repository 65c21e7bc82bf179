/*
 * Handles a failed load by logging the Throwable through Logger2, then posting an error Resource
 * to the view model's cardListResult. That replaces whatever state was last posted there, such as
 * LoadingConsumer's loading value.
 */
package app.home.banner;

import app.log.Logger2;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 加载失败，发布错误状态
 */
public class ErrorResultConsumer implements io.reactivex.functions.Consumer {
    public final HomeListViewModel viewModel;

    public ErrorResultConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        Logger2.logThrowable(throwable);
        viewModel.cardListResult.postValue(Resource.error(""));
    }
}
