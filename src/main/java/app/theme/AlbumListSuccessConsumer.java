/*
 * Success callback for an album list request: the received list is wrapped in a success resource
 * and set on the view model's albumList without any filtering.
 */
package app.theme;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AlbumListSuccessConsumer implements Consumer<List<AlbumInfo>> {

	public final SearchViewModel viewModel;

	public AlbumListSuccessConsumer(SearchViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(List<AlbumInfo> albumInfos) throws Exception {
		// setValue must run on the main thread, so this consumer has to be attached after the
		// stream is switched back to it.
		viewModel.albumList.setValue(Resource.success(albumInfos));
	}
}
