package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 开始加载，发布加载中状态
 */
public class LoadingConsumer implements g.a.w.e_2 {
    public final HomeListViewModel viewModel;

    public LoadingConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Runs on subscription. The disposable is not kept; only the loading state is published.
     */
    @Override
    public void accept(Object t) {
        g.a.u.b disposable = (g.a.u.b) t;
        viewModel.cardListResult.i(Resource.loading());
    }
}
