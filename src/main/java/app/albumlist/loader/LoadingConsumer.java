/*
 * Posts a loading Resource to the view model's pageLiveData when the page-load Single is
 * subscribed, before its success or error result arrives.
 */
package app.albumlist.loader;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadingConsumer implements Consumer<Disposable> {

    public final AlbumListViewModel viewModel;

    public LoadingConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.pageLiveData.postValue(Resource.loading());
    }
}
