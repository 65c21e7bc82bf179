/*
 * Loads the library rank list twenty entries at a time and exposes the results as Resources on
 * albumListLiveData. loadPage first cancels any earlier request. It answers a page past the last
 * known page with an empty success. Otherwise it fetches the page, records the reported total page
 * count in lastPageNumber, and emits loading, success or error. Because lastPageNumber starts at
 * 1, only page 1 or lower is fetched until a response has arrived.
 */
package app.library.album;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import app.home.model.ApiResponse;
import book.rank.BookRankResult;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.utils.CommonUtils;

public class LibraryAlbumViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<BookRankResult>> albumPreviewLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<BookRankResult>> albumListLiveData = new MutableLiveData<>();
    public int totalPages = 1;
    public Disposable loadDisposable;
    public Disposable pageDisposable;
    public int lastPageNumber = 1;

    public LibraryAlbumViewModel(Application application) {
        super(application);
    }

    public void loadPage(int pageNumber) {
        // Both disposables are cancelled first, so a late response from an earlier call cannot
        // overwrite this call's state.
        CommonUtils.disposeQuietly(loadDisposable);
        CommonUtils.disposeQuietly(pageDisposable);
        // A lastPageNumber of -1 turns the bound off. Otherwise, with lastPageNumber 5,
        // loadPage(6) emits Resource.success() with no data and makes no request.
        if (lastPageNumber != -1 && pageNumber > lastPageNumber) {
            albumListLiveData.setValue(Resource.success());
            return;
        }
        Disposable disposable = pageDisposable = ApiClientFactory.createService(LibraryApi.class)
                .getLibraryRankList(20, pageNumber, UserSession.getInstance().getUidAsLong(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .map(new Function<ApiResponse<BookRankResult>, BookRankResult>() {
                    @Override
                    public BookRankResult apply(ApiResponse<BookRankResult> response) {
                        // lastPageNumber is updated from each response before success is emitted,
                        // so the next loadPage call checks against the latest total.
                        lastPageNumber = response.getData().getRankList().getTotalPage();
                        return response.getData();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // postValue is used because this callback may run off the main thread,
                        // where setValue would throw.
                        albumListLiveData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer<BookRankResult>())
                .subscribe(new Consumer<BookRankResult>() {
                    @Override
                    public void accept(BookRankResult result) {
                        // Using setValue here relies on the transformer delivering results on the
                        // main thread.
                        albumListLiveData.setValue(Resource.success(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        albumListLiveData.setValue(Resource.error(""));
                    }
                });
        // Registered with disposables so it can be disposed with the view model's other
        // requests.
        disposables.add(disposable);
    }
}
