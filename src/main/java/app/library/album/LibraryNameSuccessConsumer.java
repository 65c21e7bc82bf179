/*
 * Success handler for a library-name request: it ignores the response value and posts the name
 * given at construction as a success Resource to libraryNameData, which LibraryNameResultObserver
 * turns into the activity result.
 */
package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class LibraryNameSuccessConsumer implements Consumer {

    public final LibraryNameViewModel viewModel;
    public final String libraryName;

    public LibraryNameSuccessConsumer(LibraryNameViewModel viewModel,
                                      String libraryName) {
        this.viewModel = viewModel;
        this.libraryName = libraryName;
    }

    @Override
    public void accept(Object stringApiResponse) {
        viewModel.libraryNameData.postValue(Resource.success(libraryName));
    }
}
