/*
 * Error handler for the level-list request. It logs the throwable and posts an error Resource with
 * an empty message to listLiveData, so observers still get a callback on failure.
 */
package app.taldaro;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.theme.z1.ThemeLevel;
import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class ListErrorConsumer implements Consumer {
    public final TaldaRoViewModel viewModel;

    public ListErrorConsumer(TaldaRoViewModel taldaRoViewModel) {
        viewModel = taldaRoViewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        viewModel.listLiveData.postValue(Resource.<List<ThemeLevel>>error(""));
    }
}
