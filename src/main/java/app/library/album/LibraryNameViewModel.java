/*
 * Holds the state of the library-name screen. selectLibraryByName fetches the template title list,
 * puts the user's name into one entry, marks the entry matching the given name as selected and
 * posts the list to libraryListData, or an error Resource on failure. libraryNameData receives the
 * rename results posted by the name consumers.
 */
package app.library.album;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import app.home.model.ApiResponse;
import book.rank.LibraryTitle;

import java.util.List;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

public class LibraryNameViewModel extends TimestampViewModel {
    public final MutableLiveData<Resource<List<LibraryTitle>>> libraryListData = new MutableLiveData<>();
    public final MutableLiveData<Resource<String>> libraryNameData = new MutableLiveData<>();

    public LibraryNameViewModel(Application application) {
        super(application);
    }

    public void selectLibraryByName(String libraryName) {
        Disposable disposable = ApiClientFactory.create(LibraryApi.class).getTemplateTitleList()
                .map(apiResponse -> {
                    List<LibraryTitle> list = (List<LibraryTitle>) ((ApiResponse) apiResponse).getData();
                    for (LibraryTitle title : list) {
                        // The entry with id 999 shows the current user's name instead of its
                        // template title, and that replacement happens before the match test.
                        if (title.getTitleId() == 999L) {
                            title.setTitle(UserSession.getInstance().getUserInfo().userName);
                        }
                        if (title.getTitle().equals(libraryName)) {
                            title.setSelected(true);
                            // Only the first match is marked; the break also skips the id check
                            // for every entry after it, so an id-999 entry following the match
                            // keeps its template title.
                            break;
                        }
                    }
                    return list;
                })
                .compose(new IoMainTransformer())
                .subscribe(list -> libraryListData.postValue(Resource.success((List<LibraryTitle>) list)),
                        throwable -> {
                            TimestampViewModel.logThrowable((Throwable) throwable);
                            libraryListData.postValue(Resource.error(""));
                        });
        // Stored in the inherited disposables collection.
        disposables.add(disposable);
    }
}
