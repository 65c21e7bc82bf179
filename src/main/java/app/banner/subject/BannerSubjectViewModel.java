package app.banner.subject;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.home.model.ActivityResponse;
import app.image.ImageDimens;
import app.home.album.AlbumViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

/**
 * Holds subject pages, pop-up config and single-album results for the subject screen.
 */
public class BannerSubjectViewModel extends AlbumViewModel {

	public final p_2<Resource<ActivityResponse.ActivityResult2.ActivityEntity>> subjectLiveData = new p_2<>();
	public final p_2<Configure.DataDTO.SubjectScreenPop> configLiveData = new p_2<>();
	public final p_2<Resource<AlbumInfo>> albumLiveData = new p_2<>();

	public BannerSubjectViewModel(Application application) {
		super(application);
	}

	/**
	 * Requests page pageIndex2 of the subject, 20 items per page, and keeps only the result
	 * entity. The uid is read from the current user info when the request is built.
	 */
	public void loadAlbumPage(String subjectId, int pageIndex2) {
		g.a.u.b disposable = ApiClientFactory.createService(AlbumApi.class)
				.getSubject(subjectId, "", UserSession.getInstance().getUserInfo().uid, 0,
						ImageDimens.avatarSize, ImageDimens.thumbnailSize, pageIndex2, 20)
				.j(new g.a.w.f_2<ActivityResponse, ActivityResponse.ActivityResult2.ActivityEntity>() {
					@Override
					public ActivityResponse.ActivityResult2.ActivityEntity apply(ActivityResponse activityResponse) {
						return activityResponse.getResult().getEntity();
					}
				})
				.e(new g.a.w.e_2<g.a.u.b>() {
					@Override
					public void accept(g.a.u.b disposable) {
						// Loading is posted before any result arrives.
						subjectLiveData.i(Resource.loading());
					}
				})
				.b(new IoMainTransformer())
				.n(new g.a.w.e_2<ActivityResponse.ActivityResult2.ActivityEntity>() {
					@Override
					public void accept(ActivityResponse.ActivityResult2.ActivityEntity activityEntity) {
						subjectLiveData.i(Resource.success(activityEntity));
					}
				}, new g.a.w.e_2<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						// Any failure is logged and posted as an error with an empty message.
						TimestampViewModel.logThrowable(throwable);
						subjectLiveData.i(Resource.error(""));
					}
				});
		// Kept alongside the view model's other requests in disposables.
		disposables.c(disposable);
	}

}
