/*
 * Handles a failed album request by logging the throwable and posting an error with an empty
 * message to albumLiveData. BannerSubjectAlbumObserver shows that error as an album-empty toast.
 */
package app.banner.subject;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

public class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

	public final BannerSubjectViewModel viewModel;

	public ErrorConsumer(BannerSubjectViewModel viewModel) {
		this.viewModel = viewModel;
	}
	
	@Override
	public void accept(Throwable throwable) {
		TimestampViewModel.logThrowable(throwable);
		viewModel.albumLiveData.postValue(Resource.error(""));
	}
}
