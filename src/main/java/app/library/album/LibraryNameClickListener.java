/*
 * Handles a tap on a title in the library-name list. It sends an update request built from the
 * library id in the launching intent, the tapped title's id, the login state and the user id, then
 * passes the outcome to the name success and error consumers along with the chosen title text. The
 * subscription is added to the view model's disposables.
 */
package app.library.album;

import android.view.View;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import book.rank.LibraryTitle;
import rx.transform.IoMainTransformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.library.LibraryNameActivity;
import io.reactivex.disposables.Disposable;

public class LibraryNameClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final LibraryNameActivity activity;

    public LibraryNameClickListener(LibraryNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LibraryTitle info = (LibraryTitle) adapter.getItem(position);
        if (info == null) {
            return;
        }
        LibraryNameViewModel viewModel = (LibraryNameViewModel) activity.viewModel;
        // -1 is the fallback when the intent lacks the extra, and it is sent to the API unchanged.
        long libraryId = activity.getIntent().getLongExtra("key_library_id", -1L);
        long titleId = info.getTitleId();
        String title = info.getTitle();
        // The third argument is 1 for a logged-in user and 2 otherwise.
        Disposable disposable = ApiClientFactory.createService(LibraryApi.class)
                .updateLibraryTitle(libraryId, titleId, UserSession.getInstance().isLogin() ? 1 : 2,
                        UserSession.getInstance().getUidAsLong())
                .compose(new IoMainTransformer())
                .subscribe(new LibraryNameSuccessConsumer(viewModel, title), new LibraryNameErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
    }
}
