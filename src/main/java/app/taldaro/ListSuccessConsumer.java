/*
 * Posts the fetched level list to listLiveData as a success Resource. The List cast is unchecked,
 * so element types are checked only when items are read.
 */
package app.taldaro;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.theme.z1.ThemeLevel;
import io.reactivex.functions.Consumer;

public class ListSuccessConsumer implements Consumer {
    public final TaldaRoViewModel viewModel;

    public ListSuccessConsumer(TaldaRoViewModel taldaRoViewModel) {
        viewModel = taldaRoViewModel;
    }

    @Override
    public void accept(Object o) {
        List<ThemeLevel> data = (List<ThemeLevel>) o;
        viewModel.listLiveData.postValue(Resource.success(data));
    }
}
