package app.library.album;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import app.home.model.ApiResponse;
import book.rank.LibraryTitle;

import java.util.List;

public class LibraryNameViewModel extends TimestampViewModel {
    public final d.o.p_2<Resource<List<LibraryTitle>>> libraryListData = new d.o.p_2<>();
    public final d.o.p_2<Resource<String>> libraryNameData = new d.o.p_2<>();

    public LibraryNameViewModel(Application application) {
        super(application);
    }

    public void selectLibraryByName(String libraryName) {
        g.a.u.b disposable = ApiClientFactory.create(LibraryApi.class).getTemplateTitleList()
                .j(apiResponse -> {
                    List<LibraryTitle> list = (List<LibraryTitle>) ((ApiResponse) apiResponse).getData();
                    for (LibraryTitle title : list) {
                        // The title with id 999 is renamed to the user's name before matching, so
                        // it can be selected by that name.
                        if (title.getTitleId() == 999L) {
                            title.setTitle(UserManager.getInstance().getUserInfo().userName);
                        }
                        // Only the first title equal to the name is marked, and the loop stops
                        // there. Later entries are not renamed either.
                        if (title.getTitle().equals(libraryName)) {
                            title.setSelected(true);
                            break;
                        }
                    }
                    return list;
                })
                .b(new IoMainTransformer())
                .n(list -> libraryListData.i(Resource.success((List<LibraryTitle>) list)),
                        throwable -> {
                            TimestampViewModel.logThrowable((Throwable) throwable);
                            // Failures are logged and reported as an error with an empty message.
                            libraryListData.i(Resource.error(""));
                        });
        disposables.c(disposable);
    }
}
