/*
 * Holds the subject screen's data streams and loads subject pages. loadAlbumPage requests a page
 * from the album API for the current user and maps the response down to its entity. It then posts
 * loading, success or error to subjectLiveData, which BannerSubjectListObserver consumes.
 * albumLiveData is filled by AlbumListConsumer and ErrorConsumer, and configLiveData carries the
 * screen-pop config posted outside this class. Subscriptions go into the inherited disposables.
 */
package app.banner.subject;

import java.util.List;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.home.model.ActivityResponse;
import app.image.ImageDimens;
import app.home.album.AlbumViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

public class BannerSubjectViewModel extends AlbumViewModel {

	public final MutableLiveData<Resource<ActivityResponse.ActivityResult2.ActivityEntity>> subjectLiveData = new MutableLiveData<>();
	public final MutableLiveData<Configure.DataDTO.SubjectScreenPop> configLiveData = new MutableLiveData<>();
	public final MutableLiveData<Resource<AlbumInfo>> albumLiveData = new MutableLiveData<>();

	public BannerSubjectViewModel(Application application) {
		super(application);
	}

	/**
	 * pageIndex2 is the page number, starting at 1, and each request asks for 20 entries.
	 */
	public void loadAlbumPage(String subjectId, int pageIndex2) {
		io.reactivex.disposables.Disposable disposable = ApiClientFactory.createService(AlbumApi.class)
				.getSubject(subjectId, "", UserSession.getInstance().getUserInfo().uid, 0,
						ImageDimens.avatarSize, ImageDimens.thumbnailSize, pageIndex2, 20)
				.map(new io.reactivex.functions.Function<ActivityResponse, ActivityResponse.ActivityResult2.ActivityEntity>() {
					@Override
					public ActivityResponse.ActivityResult2.ActivityEntity apply(ActivityResponse activityResponse) {
						// Only the nested entity is passed on, so the success consumer and the
						// list observer never see the outer response.
						return activityResponse.getResult().getEntity();
					}
				})
				.doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
					@Override
					public void accept(io.reactivex.disposables.Disposable disposable) {
						// Loading is posted as soon as the subscription starts, before any
						// response arrives.
						subjectLiveData.postValue(Resource.loading());
					}
				})
				.compose(new IoMainTransformer())
				.subscribe(new io.reactivex.functions.Consumer<ActivityResponse.ActivityResult2.ActivityEntity>() {
					@Override
					public void accept(ActivityResponse.ActivityResult2.ActivityEntity activityEntity) {
						subjectLiveData.postValue(Resource.success(activityEntity));
					}
				}, new io.reactivex.functions.Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						TimestampViewModel.logThrowable(throwable);
						// Every failure is logged and becomes an error with an empty message, so
						// observers see one error shape whatever went wrong.
						subjectLiveData.postValue(Resource.error(""));
					}
				});
		disposables.add(disposable);
	}

}
