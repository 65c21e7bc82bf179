/*
 * Holds the state of one branch's album list: a LiveData of (total count, album list) Resources
 * written by this package's consumers, plus the inherited threshold, which the page mappers set
 * from each response.
 */
package app.library.album;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import book.rank.AlbumBrief;
import recycler.support.ScrollThresholdController;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

public class LibraryAlbumListViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<Pair<Integer, List<AlbumBrief>>>> albumsLiveData = new MutableLiveData<>();

    public LibraryAlbumListViewModel(Application application) {
        super(application);
    }
}
