/*
 * Fetches one library's detail by id, keeps the latest result in detail, and publishes success or
 * error Resources on detailLiveData. Each outcome is also traced. Success records a page-load
 * trace built from the inherited timestamp and then sets that timestamp to 0. Failure records a
 * page-load error that carries the throwable. getBackground reads the cached detail, so it returns
 * an empty string until the first success.
 */
package app.library.album;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import app.home.model.ApiResponse;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class LibraryDetailViewModel extends TimestampViewModel {
    public final MutableLiveData<Resource<LibraryDetail>> detailLiveData = new MutableLiveData<>();
    public LibraryDetail detail;

    public LibraryDetailViewModel(Application app) {
        super(app);
    }

    public String getBackground() {
        return detail != null ? detail.getDefaultBackground() : "";
    }

    public void loadDetail(Long bookId) {
        Disposable disposable = ApiClientFactory.createService(LibraryApi.class)
                .getLibraryInfo(bookId, "2")
                .map(new Function<ApiResponse<LibraryDetail>, LibraryDetail>() {
                    @Override
                    public LibraryDetail apply(ApiResponse<LibraryDetail> childrenBookDetailApiResponse) {
                        return childrenBookDetailApiResponse.getData();
                    }
                })
                .compose(new IoMainTransformer<LibraryDetail>())
                .subscribe(new Consumer<LibraryDetail>() {
                    @Override
                    public void accept(LibraryDetail detail) {
                        // The field is set before detailLiveData fires, so observers reacting to
                        // the success can already call getBackground.
                        LibraryDetailViewModel.this.detail = detail;
                        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("\u56fe\u4e66\u9986\u9875\u9762", true,
                                LibraryDetailViewModel.this.timestamp).getTranceContent());
                        // timestamp is cleared only after it has been passed to the trace, and
                        // only on success; the error path leaves it unchanged.
                        LibraryDetailViewModel.this.timestamp = 0L;
                        LibraryDetailViewModel.this.detailLiveData.setValue(Resource.success(detail));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        LibraryDetailViewModel.this.detailLiveData.setValue(Resource.error(""));
                        // The error trace uses the same page label as the success trace, but it
                        // carries the throwable instead of the timestamp, and it runs after the
                        // error Resource has been set.
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("\u56fe\u4e66\u9986\u9875\u9762", false,
                                throwable).getTranceContent());
                    }
                });
        disposables.add(disposable);
    }
}
