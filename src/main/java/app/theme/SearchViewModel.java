/*
 * Holds the search page's LiveData and starts its two network loads. searchAlbums fetches a
 * subject page into detailResult. loadAlbumList first obtains a token, then fetches a page of
 * album results into searchResults. Each load sets a loading value, then a success or error value,
 * and adds its subscription to the inherited disposables. loadAlbumList also stores the response's
 * total page count in the inherited threshold, which isBeyondThreshold checks before the next
 * request.
 */
package app.theme;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.wear.api.SearchApi;
import app.home.model.ActivityResponse;
import app.home.model.AlbumPageResult;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class SearchViewModel extends ScrollThresholdController {

	// 搜索结果
	public MutableLiveData<Resource<List<AlbumInfo>>> searchResults = new MutableLiveData<>();

	/**
	 * Result of searchAlbums; a success holding null means the server answered with code 10001.
	 */
	public MutableLiveData<Resource<ActivityResponse.ActivityResult2.ActivityEntity>> detailResult =
			new MutableLiveData<>();

	public MutableLiveData<Resource<List<AlbumInfo>>> albumList = new MutableLiveData<>();

	public SearchViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * 加载专题，错误码 10001 视为没有结果
	 */
	public void searchAlbums(String keyword, int currentPage) {
		// The subject request asks for 20 items per page and keeps only the response's entity.
		// Loading uses postValue, which LiveData accepts from any thread. The result callbacks,
		// which come after IoMainTransformer, use setValue.
		Disposable disposable = ApiClientFactory.createService(AlbumApi.class)
				.getSubject(keyword, "", UserSession.getInstance().getUserInfo().uid, 0, ImageDimens.avatarSize, ImageDimens.thumbnailSize, currentPage, 20)
				.map((Function<ActivityResponse, ActivityResponse.ActivityResult2.ActivityEntity>) response -> response.getResult().getEntity())
				.doOnSubscribe(it -> detailResult.postValue(Resource.loading()))
				.compose(new IoMainTransformer<>())
				.subscribe(
						result -> detailResult.setValue(Resource.success(result)),
						throwable -> {
							TimestampViewModel.logThrowable(throwable);
							if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == 10001) {
								// Publishing success with null keeps observers out of the error
								// state while still telling them there is no entity.
								detailResult.setValue(Resource.success(null));
							} else {
								detailResult.setValue(Resource.error(""));
							}
						}
				);
		disposables.add(disposable);
	}

	/**
	 * 加载专辑列表
	 *
	 * @param keyword 关键字
	 */
	public void loadAlbumList(final String keyword, final int page) {
		// When isBeyondThreshold reports that the page is past the limit recorded from an earlier
		// response, an empty success is published and no request is sent.
		if (isBeyondThreshold(page)) {
			searchResults.setValue(Resource.<List<AlbumInfo>>success());
			return;
		}
		// The token request is flatMapped into the search call, so a token failure reaches the
		// same error consumer as a network failure.
		final Disposable disposable = UserSession.getInstance().requestToken()
				.flatMap(new Function<String, SingleSource<AlbumPageResult>>() {
					@Override
					public SingleSource<AlbumPageResult> apply(String token) throws Exception {
						// 获取 token 之后发网络请求
						return ApiClientFactory.createService(SearchApi.class)
								.searchAlbums(token, keyword, page, 20, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().babyId), ImageDimens.avatarSize, ImageDimens.thumbnailSize);
					}
				})
				.doOnSubscribe(disposable1 -> searchResults.postValue(Resource.loading()))
				.map(new Function<AlbumPageResult, List<AlbumInfo>>() { // 空结果抛出 NoMoreDataException，由错误回调处理
					@Override
					public List<AlbumInfo> apply(AlbumPageResult albumPageResult) throws NoMoreDataException {
						// A null response and an empty list both count as the end of the data.
						if (albumPageResult == null || AppUtils.isNullOrEmpty(albumPageResult.getList())) {
							throw new NoMoreDataException();
						}
						// The total page count becomes the threshold that the next call checks;
						// for example, total_page 3 sets the limit to 3.
						threshold = albumPageResult.getTotal_page();
						return albumPageResult.getList();
					}
				})
				.compose(new IoMainTransformer<>())
				.subscribe(new Consumer<List<AlbumInfo>>() {
					@Override
					public void accept(List<AlbumInfo> albumInfoList) throws Exception {
						YouShuManager.logPageError(YouShuManager.createPageLoadModel("搜索接口", true).getTranceContent());
						searchResults.setValue(Resource.success(albumInfoList));
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						TimestampViewModel.logThrowable(throwable);
						// NoMoreDataException ends paging quietly: observers get an empty success,
						// and unlike other failures no page-error report goes to YouShuManager.
						if (throwable instanceof NoMoreDataException) {
							searchResults.setValue(Resource.<List<AlbumInfo>>success());
						} else {
							YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("搜索接口", false, throwable).getTranceContent());
							searchResults.setValue(Resource.<List<AlbumInfo>>error(""));
						}
					}
				});
		disposables.add(disposable);
	}
}
