/*
 * Receives the album list from the token-then-album request and posts its first album as a success
 * to the view model's albumLiveData. A null or empty list posts an error with an empty message
 * instead.
 */
package app.banner.subject;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;

import java.util.List;

public class AlbumListConsumer implements io.reactivex.functions.Consumer<List<AlbumInfo>> {

	public final BannerSubjectViewModel viewModel;

	public AlbumListConsumer(BannerSubjectViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(List<AlbumInfo> albumInfos) {
		if (!AppUtils.isNullOrEmpty(albumInfos)) {
			viewModel.albumLiveData.postValue(Resource.success(albumInfos.get(0)));
		} else {
			viewModel.albumLiveData.postValue(Resource.error(""));
		}
	}
}
