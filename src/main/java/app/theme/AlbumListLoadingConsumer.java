/*
 * Subscribe-time callback for an album list request: as soon as the stream is subscribed, it sets
 * a loading resource on the view model's albumList and ignores the Disposable it receives.
 */
package app.theme;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

public class AlbumListLoadingConsumer implements Consumer<Disposable> {

	public final SearchViewModel viewModel;

	public AlbumListLoadingConsumer(SearchViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(Disposable disposable) throws Exception {
		viewModel.albumList.setValue(Resource.<List<AlbumInfo>>loading());
	}
}
