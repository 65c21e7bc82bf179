/*
 * Posts a loading Resource to the view model's cardListResult. It expects a Disposable, the value
 * RxJava passes to callbacks that run when a stream is subscribed.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 开始加载，发布加载中状态
 */
public class LoadingConsumer implements io.reactivex.functions.Consumer {
    public final HomeListViewModel viewModel;

    public LoadingConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) t;
        viewModel.cardListResult.postValue(Resource.loading());
    }
}
