/*
 * Error callback for an album list request: it logs the failure through TimestampViewModel and
 * then sets an error resource on the view model's albumList, replacing any loading or success
 * value.
 */
package app.theme;

import app.resources2.TimestampViewModel;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AlbumListErrorConsumer implements Consumer<Throwable> {

	public final SearchViewModel viewModel;

	public AlbumListErrorConsumer(SearchViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		TimestampViewModel.logThrowable(throwable);
		viewModel.albumList.setValue(Resource.<List<AlbumInfo>>error(""));
	}
}
