/*
 * Loads one page of the weekly friend ranking for the current user, 20 entries per request, and
 * publishes the outcome through resultLiveData. On success it replaces rankList with that page and
 * updates the page counters and the user's own rank before posting success, so observers read
 * fields that are already current. Only one request runs at a time, and each subscription also
 * joins the inherited disposables.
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

public final class DailyRankViewModel extends UserRankCodeViewModel {

    /** 接口返回的总数量 */
    public int totalPages;
    public int totalCount;

    public final MutableLiveData<Resource<Void>> resultLiveData;
    public final ArrayList<FamilyRank.RankUserDetail> rankList;

    /**
     * The current user's own rank entry from the last accepted response.
     */
    public FamilyRank.RankUserDetail userRank;

    /**
     * The page of the last accepted response. It starts at 1 and changes only when a response
     * passes the checks in loadPage.
     */
    public int currentPage;

    public DailyRankViewModel(Application application) {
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
    public final void loadPage(final int nextPage) {
        // While a request is still running, the call returns at once and the requested page is
        // dropped without any signal to the caller.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        disposable = ApiClientFactory.createService(TaskApi.class)
                .getWeeklyFriendRankList(20, nextPage,
                        UserSession.getInstance().getUidAsLong(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .compose(new IoMainTransformer<ApiResponse<FamilyRank>>())
                .subscribe(apiResponse ->
                {
                    // A non-zero code, missing data or a missing rank_list counts as an error that
                    // carries the server message, and the previous list and counters stay as they
                    // were.
                    if (apiResponse.getCode() == 0 && apiResponse.getData() != null && apiResponse.getData().getRank_list() != null) {
                        FamilyRank.RankList rank = apiResponse.getData().getRank_list();
                        // The page is recorded only here, so after a failed load for page 3,
                        // currentPage still names the last page that loaded.
                        currentPage = nextPage;
                        totalPages = rank.getTotal_page();
                        totalCount = rank.getTotal_count();

                        // The list is cleared rather than appended to, so it holds only the latest
                        // page. A null entry list leaves it empty.
                        rankList.clear();
                        if (rank.getList() != null) {
                            rankList.addAll(rank.getList());
                        }
                        userRank = apiResponse.getData().getUser_rank();
                        resultLiveData.setValue(Resource.success());
                    } else {
                        resultLiveData.setValue(Resource.error(apiResponse.getMsg()));
                    }
                }, throwable -> {
                    TimestampViewModel.logErrorWithMessage("DailyRankFriendViewModel loadPage", throwable);
                    // Network and parsing failures post an error with the throwable's message,
                    // which may be null.
                    resultLiveData.setValue(Resource.error(throwable.getMessage()));
                }
        );
        disposables.add(disposable);
    }

}
