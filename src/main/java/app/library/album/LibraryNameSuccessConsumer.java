package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

public class LibraryNameSuccessConsumer implements e_2 {

    public final LibraryNameViewModel viewModel;
    public final String libraryName;

    public LibraryNameSuccessConsumer(LibraryNameViewModel viewModel,
                                      String libraryName) {
        this.viewModel = viewModel;
        this.libraryName = libraryName;
    }

    @Override
    public void accept(Object stringApiResponse) {
        // The response is ignored. Success carries the name given at construction, so the caller
        // must pass the name it submitted.
        viewModel.libraryNameData.i(Resource.success(libraryName));
    }
}
