/*
 * Loads the global safety rank list from the safety education API, 20 entries per page, and
 * publishes each outcome through status. The success handler stores the page number, page and
 * entry totals, the page's entries and the user's own rank in public fields before posting
 * success, so anything reacting to status reads fresh values. Failures, whether a bad response or
 * a thrown error, post an error carrying the server message or the exception message. Each
 * subscription is kept in the inherited disposables collection.
 */
package app.safe.rank.viewmodel;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.SafetyEducationApi;
import app.home.model.ApiResponse;
import lesson.progress.LessonRankPage;
import app.image.ImageDimens;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public final class PelviRexRankGlobalViewModel extends TimestampViewModel {


    /**
     * Only error and success values are posted here; the payload is Void because the data lives in
     * the fields below.
     */
    public final MutableLiveData<Resource<Void>> status
            = new MutableLiveData<>();

    /**
     * Cleared and refilled on each successful load, so it holds only the latest page.
     */
    public final ArrayList<LessonRankPage.LessonRankEntry> items = new ArrayList<>();


    /**
     * Both counters start at 1, so before the first response currentPage < totalPage is false and
     * no further page is requested.
     */
    public int totalPage = 1;

    public int currentPage = 1;

    public LessonRankPage.LessonRankEntry userRank;

    public int totalCount;

    public Disposable disposable;

    public PelviRexRankGlobalViewModel(Application application) {
        super(application);
    }

    public final void loadPage(final int page) {
        // While the previous subscription is not yet disposed, further calls return at once, so
        // repeated load-more triggers do not start duplicate requests.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }

        // Requests one page of 20 entries for the current user's uid, passing the avatar and
        // thumbnail sizes.
        disposable = ApiClientFactory
                .createService(SafetyEducationApi.class)
                .getSafetyRankList(20, page, UserSession.getInstance().getUid(),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .compose(new IoMainTransformer())
                .subscribe(response -> onRankLoaded(this, page, (ApiResponse<LessonRankPage>) response),
                        throwable -> onRankError(this, (Throwable) throwable)
                );

        disposables.add(disposable);
    }

    public static final void onRankLoaded(PelviRexRankGlobalViewModel viewModel,
                                     int page,
                                     ApiResponse<LessonRankPage> response) {
        // A non-zero code, missing data or a missing rank list counts as failure; the page fields
        // stay unchanged, so the next request asks for the same page again.
        if(response.getCode() != 0 || response.getData() == null
                || response.getData().getRank_list() == null) {
            viewModel.status.setValue(Resource.error(response.getMsg()));
            return;
        }

        final LessonRankPage.LessonRankList rankList = response.getData().getRank_list();

        // currentPage advances only here, after a successful response.
        viewModel.currentPage = page;
        viewModel.totalPage = rankList.getTotal_page();
        viewModel.totalCount = rankList.getTotal_count();

        viewModel.items.clear();
        final List<LessonRankPage.LessonRankEntry> entries = rankList.getList();
        // A null entry list leaves items empty, which the list UI treats as an empty state or the
        // end of data.
        if(entries != null) {
            viewModel.items.addAll(entries);
        }

        // May be null, in which case the bottom bar is left as it is.
        viewModel.userRank = response.getData().getUser_rank();

        viewModel.status.setValue(Resource.success());
    }

    public static final void onRankError(PelviRexRankGlobalViewModel viewModel,
                                    Throwable throwable) {
        logErrorWithMessage("NoteRaceRankViewModel loadPage", throwable);
        viewModel.status.setValue(Resource.error(throwable.getMessage()));
    }
}
