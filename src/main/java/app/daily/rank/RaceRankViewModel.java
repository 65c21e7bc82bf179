/*
 * Loads one page of the weekly VIP listening ranking for the current user, 20 entries per request,
 * and publishes the result through resultLiveData. An accepted response replaces rankList with
 * that page and updates currentPage, the totals and the user's own rank, and only then posts
 * success. A request that is still running blocks new ones, and each subscription also joins the
 * inherited disposables.
 */
package app.daily.rank;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.image.ImageDimens;
import f.j.b.p.rank.UserRankCodeViewModel;
import app.resources2.TimestampViewModel;
import app.wear.api.TaskApi;
import family.clockin.FamilyRank;
import io.reactivex.disposables.Disposable;
import rx.transform.IoMainTransformer;

import java.util.ArrayList;

public final class RaceRankViewModel extends UserRankCodeViewModel {

    public final ArrayList<FamilyRank.RankUserDetail> rankList;
    /**
     * The page of the last accepted response. It starts at 1 and is left alone when a load fails.
     */
    public int currentPage;

    /** 接口返回的用户自己的排行 */
    public FamilyRank.RankUserDetail userRank;
    /** 接口返回的总数量 */
    public int totalPages;
    public int totalCount;

    public final MutableLiveData<Resource<Void>> resultLiveData;

    public RaceRankViewModel(Application application) {
        super(application);
        AppUtils.getDimenByValue(20f);
        resultLiveData = new MutableLiveData<>();
        rankList = new ArrayList<>();
        currentPage = 1;
    }

    public Disposable disposable;

    /**
     * 向服务器请求排行榜数据
     *
     * @param nextPage 需要加载的页码
     */
    public final void loadRacePage(final int nextPage) {
        // While a request is still running, the call returns at once and the requested page is
        // silently dropped.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        disposable = ApiClientFactory.createService(TaskApi.class)
                .getWeeklyVipListenRankList(20, nextPage,
                        UserSession.getInstance().getUidAsLong(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .compose(new IoMainTransformer<ApiResponse<FamilyRank>>())
                .subscribe(apiResponse ->
                        {
                            // A non-zero code, null data or null rank_list posts the server
                            // message as an error and keeps the previous page's state.
                            if (apiResponse.getCode() == 0 && apiResponse.getData() != null && apiResponse.getData().getRank_list() != null) {
                                FamilyRank.RankList rank = apiResponse.getData().getRank_list();
                                currentPage = nextPage;
                                totalPages = rank.getTotal_page();
                                totalCount = rank.getTotal_count();

                                // The list is cleared first, so it always mirrors a single page. A
                                // null entry list leaves it empty.
                                rankList.clear();
                                if (rank.getList() != null) {
                                    rankList.addAll(rank.getList());
                                }
                                // The user's rank is replaced even when it is null in the
                                // response.
                                userRank = apiResponse.getData().getUser_rank();
                                resultLiveData.setValue(Resource.success());
                            } else {
                                resultLiveData.setValue(Resource.error(apiResponse.getMsg()));
                            }
                        }, throwable -> {
                            TimestampViewModel.logErrorWithMessage("NoteRaceRankViewModel loadPage", throwable);
                            // Transport or parsing failures post the throwable's message, which
                            // can be null.
                            resultLiveData.setValue(Resource.error(throwable.getMessage()));
                        }
                );
        disposables.add(disposable);
    }
}
