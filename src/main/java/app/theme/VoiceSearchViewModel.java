/*
 * LiveData holder for the voice search page: hot-ranking links and banners, each wrapped in a
 * Resource. bannerResult is final, while hotRankResult can be reassigned. This class starts no
 * requests itself, and BannerErrorConsumer is one of the writers of bannerResult.
 */
package app.theme;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.home.model.HomeResponse;
import app.album.model.LinkResponse;
import app.resources2.TimestampViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

public class VoiceSearchViewModel extends TimestampViewModel {

	public MutableLiveData<Resource<List<LinkResponse.LinkInfo>>> hotRankResult = new MutableLiveData<>();
	public final MutableLiveData<Resource<List<HomeResponse.HomeData.HomeBanner>>> bannerResult = new MutableLiveData<>();

	public VoiceSearchViewModel(@NonNull Application application) {
		super(application);
	}
}
