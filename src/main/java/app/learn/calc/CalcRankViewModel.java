package app.learn.calc;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.home.model.ApiResponse;
import lesson.progress.LessonRankPage;
import app.image.ImageDimens;
import f.j.b.p.rank2.RankViewModelBase;

import g.a.u.b;
import g.a.w.e_2;

/**
 * Loads the quick-calculate ranking one page at a time.
 */
public class CalcRankViewModel extends RankViewModelBase {

    public CalcRankViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadRank(int page) {
        b disposable = ApiClientFactory.createService(QuickCalculateApi.class)
                .getRankList(20, page, UserManager.getInstance()
                        .getUid(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<LessonRankPage>>() {
                    @Override
                    public void accept(ApiResponse<LessonRankPage> response) {
                        // Data without a rank list is also an error, because the page count below
                        // is read from it.
                        if (response == null || response.getData() == null ||
                                response.getData().getRank_list() == null) {
                            rankResource.i(Resource.error(""));
                        } else {
                            // totalPages changes only on a usable response, so a failed page keeps
                            // the previous count.
                            totalPages = response.getData().getRank_list().getTotal_page();
                            rankResource.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are logged and reduced to an empty-message error.
                        TimestampViewModel.logThrowable(throwable);
                        rankResource.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }
}
