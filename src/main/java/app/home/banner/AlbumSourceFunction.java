/*
 * Takes the album list fetched by AlbumQueryFunction and wraps its first album in a BannerTarget
 * of type 2. A null or empty list throws, which fails the stream.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

import app.text.AppUtils;
import app.home.banner.model.BannerTarget;
import io.reactivex.functions.Function;

public class AlbumSourceFunction implements Function<List<AlbumInfo>, BannerTarget> {

	public AlbumSourceFunction(HomeListViewModel viewModel) {
	}

	@Override
	public BannerTarget apply(List<AlbumInfo> list) {
		if (AppUtils.isNullOrEmpty(list)) {
			throw new IllegalArgumentException("get album source is empty");
		}

		return new BannerTarget(2, list.get(0));
	}
}
