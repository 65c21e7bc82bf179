/*
 * Error handler for a library-name request: logs the throwable and posts an error Resource to
 * libraryNameData, which LibraryNameResultObserver ignores because it acts only on SUCCESS.
 */
package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class LibraryNameErrorConsumer implements Consumer {

    public final LibraryNameViewModel viewModel;

    public LibraryNameErrorConsumer(LibraryNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        //NOTE: api error.
        TimestampViewModel.logThrowable((Throwable) throwable);
        viewModel.libraryNameData.postValue(Resource.error(""));
    }
}
