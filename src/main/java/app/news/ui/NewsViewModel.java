/*
 * Fetches news for a given publish time and turns the outcome into a Resource on newsLiveData. A
 * success is posted only when the entity has a non-empty list; a null entity, an empty list and a
 * thrown error all become an error with an empty message. The request passes through
 * IoMainTransformer, and postValue lets either callback deliver from whatever thread it runs on.
 */
package app.news.ui;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.home.banner.HomeListViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import io.reactivex.functions.Consumer;

public class NewsViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<NewsEntity>>
            newsLiveData = new MutableLiveData<>();

    public NewsViewModel(Application application) {
        super(application);
    }

    public void loadNews(long publicTime) {
        HomeListViewModel.loadNews(publicTime)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<NewsEntity>() {
                    @Override
                    public void accept(NewsEntity newsEntity) {
                        // A missing entity or missing list counts as failure, so observers can
                        // rely on success data having items.
                        if (newsEntity == null ||
                        AppUtils.isNullOrEmpty(newsEntity.newsList)) {
                            newsLiveData.postValue(Resource.error(""));
                        } else {
                            newsLiveData.postValue(Resource.success(newsEntity));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only the message is logged; observers see the same empty error as for an
                        // empty result.
                        TimestampViewModel.logError(throwable.getMessage());
                        newsLiveData.postValue(Resource.error(""));
                    }
                });
    }
}
