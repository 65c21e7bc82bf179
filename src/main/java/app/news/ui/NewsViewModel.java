package app.news.ui;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;

import d.o.p_2;

import app.business.AppUtils;
import app.home.banner.HomeListViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import g.a.w.e_2;

/**
 * Loads news for a publish time and exposes the outcome through newsLiveData.
 */
public class NewsViewModel extends TimestampViewModel {

    public final p_2<Resource<NewsEntity>>
            newsLiveData = new p_2<>();

    public NewsViewModel(Application application) {
        super(application);
    }

    public void loadNews(long publicTime) {
        HomeListViewModel.loadNews(publicTime)
                .b(new IoMainTransformer())
                .n(new e_2<NewsEntity>() {
                    @Override
                    public void accept(NewsEntity newsEntity) {
                        // A null entity or empty contents is reported the same way as a failed
                        // request, as an error with an empty message. A success therefore always
                        // carries contents.
                        if (newsEntity == null ||
                        AppUtils.isNullOrEmpty(newsEntity.contents)) {
                            newsLiveData.i(Resource.error(""));
                        } else {
                            newsLiveData.i(Resource.success(newsEntity));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only the message is logged. Observers then get the same empty error.
                        TimestampViewModel.logError(throwable.getMessage());
                        newsLiveData.i(Resource.error(""));
                    }
                });
    }
}
