/*
 * Loads pages of the quick-calculation leaderboard for the current user and posts them to
 * rankResource, which comes from RankViewModelBase. Each loadRank call sends one request for 20
 * entries on the given page, passing image sizes from ImageDimens, and adds its subscription to
 * the inherited disposables. On success the page count is copied into totalPages before the post,
 * so an observer reacting to the post can already compare its next page with it.
 */
package app.learn.calc;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.home.model.ApiResponse;
import lesson.progress.LessonRankPage;
import app.image.ImageDimens;
import f.j.b.p.rank2.RankViewModelBase;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CalcRankViewModel extends RankViewModelBase {
    /**
     * Set only from a successful reply. It starts at 0 and keeps its previous value after an
     * error.
     */
    public int totalPages;

    public CalcRankViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadRank(int page) {
        Disposable disposable = ApiClientFactory.createService(QuickCalculateApi.class)
                .getRankList(20, page, UserSession.getInstance()
                        .getUid(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<LessonRankPage>>() {
                    @Override
                    public void accept(ApiResponse<LessonRankPage> response) {
                        // Without a rank_list there is no page count to read, so that case is also
                        // posted as an error.
                        if (response == null || response.getData() == null ||
                                response.getData().getRank_list() == null) {
                            rankResource.postValue(Resource.error(""));
                        } else {
                            totalPages = response.getData().getRank_list().getTotal_page();
                            rankResource.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        rankResource.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }
}
