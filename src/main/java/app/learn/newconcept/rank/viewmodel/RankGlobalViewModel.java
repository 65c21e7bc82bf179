/*
 * Fetches pages of the global rank list and publishes each result through loadState. The newest
 * page's rows, the page counters, the total count and the user's own rank are kept in public
 * fields that the observer reads. loadPage runs the call through IoMainTransformer so handlers run
 * on the main thread. The success handler fills the fields first and posts success last. A running
 * request blocks further loads, and the page number only advances on an accepted response.
 */
package app.learn.newconcept.rank.viewmodel;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.NewConceptApi;
import app.home.model.ApiResponse;
import lesson.progress.LessonRankPage;
import lesson.progress.LessonRankPage.LessonRankEntry;
import lesson.progress.LessonRankPage.LessonRankList;
import app.image.ImageDimens;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class RankGlobalViewModel extends TimestampViewModel {

    /**
     * This is the request in progress. loadPage returns early while it is still undisposed, so
     * overlapping load-more calls start nothing.
     */
    public Disposable disposable;

    public final MutableLiveData<Resource<Void>> loadState = new MutableLiveData<>();

    /**
     * Contains only the latest accepted page's rows, because it is cleared before each page is
     * added.
     */
    public final ArrayList<LessonRankEntry> items = new ArrayList<>();

    /**
     * Starts equal to page, so no next page is assumed until a response reports totalPage.
     */
    public int totalPage = 1;

    public int page = 1;

    public int totalCount;

    public LessonRankEntry userRank;

    public RankGlobalViewModel(Application application) {
        super(application);
    }

    public final void loadPage(int page) {
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // Fetches 20 rows of the requested page for the current session's uid, with the avatar and
        // thumbnail sizes.
        disposable = ApiClientFactory.createService(NewConceptApi.class).getExpRankList(20, page, UserSession.getInstance().getUid(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .compose(new IoMainTransformer<>())
                .subscribe(response -> handleRankResponse(this, page , response), error -> handleRankError(this, error));
        disposables.add(disposable);
    }

    public static final void handleRankResponse(RankGlobalViewModel rankGlobalViewModel, int loadPage, ApiResponse<LessonRankPage> response) {
        // Acceptance requires code 0 plus non-null data and rank list. Any other response posts an
        // error with the server message and changes no field.
        if (response.getCode() == 0 && response.getData() != null && response.getData().getRank_list() != null) {
            LessonRankList rankList = response.getData().getRank_list();
            rankGlobalViewModel.page = loadPage;
            rankGlobalViewModel.totalPage = rankList.getTotal_page();
            rankGlobalViewModel.totalCount = rankList.getTotal_count();
            rankGlobalViewModel.items.clear();
            List<LessonRankEntry> list = rankList.getList();
            // When the list is null, items stays empty and the observer handles it as an empty
            // page.
            if (list != null) {
                rankGlobalViewModel.items.addAll(list);
            }
            rankGlobalViewModel.userRank = response.getData().getUser_rank();
            // setValue dispatches to active observers immediately, so it must come after the
            // fields are updated.
            rankGlobalViewModel.loadState.setValue(Resource.success());
        } else {
            rankGlobalViewModel.loadState.setValue(Resource.error(response.getMsg()));
        }
    }

    /**
     * Transport or parsing errors post an error with the throwable's message. Because page stays
     * unchanged, the next load-more requests the same page.
     */
    public static final void handleRankError(RankGlobalViewModel rankGlobalViewModel, Throwable error) {
        TimestampViewModel.logErrorWithMessage("NoteRaceRankViewModel loadPage", error);
        rankGlobalViewModel.loadState.setValue(Resource.error(error.getMessage()));
    }
}
