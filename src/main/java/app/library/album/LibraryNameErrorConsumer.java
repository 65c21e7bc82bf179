package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import g.a.w.e_2;

public class LibraryNameErrorConsumer implements e_2 {

    public final LibraryNameViewModel viewModel;

    public LibraryNameErrorConsumer(LibraryNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        //NOTE: api error.
        TimestampViewModel.logThrowable((Throwable) throwable);
        // The error is logged, then reported with an empty message, so the name screen stays open.
        viewModel.libraryNameData.i(Resource.error(""));
    }
}
