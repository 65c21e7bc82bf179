/*
 * Reacts to taps on the subject screen's popup dialog. Every image tap first sends a click event,
 * and then actionType picks what happens. Type 1 opens the QR code screen, and 4 fetches an album
 * by targetId after obtaining a token. Type 8 asks for login or opens the QR code screen with the
 * title and value, and 10 opens an image list; other types do nothing more. Closing the dialog
 * sends its own event.
 */
package app.banner.subject;

import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.ScreenPopDialog;
import app.home.album.AlbumRequestMapper;
import app.barrage.widget.DialogUtils;

public class BannerSubjectDialogCallback implements ScreenPopDialog.ScreenPopActionListener {

	public final BannerSubjectActivity activity;
	public final int actionType;
	public final String targetId;
	public final String contentValue;
	public final String contentTitle;

	public BannerSubjectDialogCallback(BannerSubjectActivity activity,
	                                   int actionType, String targetId,
	                                   String contentValue, String contentTitle) {
		this.activity = activity;
		this.actionType = actionType;
		this.targetId = targetId;
		this.contentValue = contentValue;
		this.contentTitle = contentTitle;
	}

	@Override
	public void onImageClick() {
		AppUtils.newEventBuilder(56973).build().send();
		switch (actionType) {
			case 1:
				QrCodeActivity.launch(activity, targetId, contentValue, "popup");
				DialogUtils.dismissAll();
				break;
			case 4:
				BannerSubjectViewModel subjectViewModel = (BannerSubjectViewModel) activity.viewModel;
				// An empty target id posts an error at once, which BannerSubjectAlbumObserver
				// shows as an album-empty toast. The token request is skipped.
				if (TextUtils.isEmpty(targetId)) {
					subjectViewModel.albumLiveData.postValue(Resource.error(""));
				} else {
					io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
							.flatMap(new AlbumRequestMapper(subjectViewModel, targetId)))
							.subscribe(new AlbumListConsumer(subjectViewModel), new ErrorConsumer(subjectViewModel));
					// The subscription is stored in the view model's disposables next to its other
					// requests, so its results land in the same albumLiveData the activity
					// observes.
					subjectViewModel.disposables.add(disposable);
				}
				DialogUtils.dismissAll();
				break;
			case 8:
				// When not logged in, the login page opens and the dialog stays up; only the
				// logged-in branch dismisses it before opening the QR code screen.
				if (!UserSession.getInstance().isLogin()) {
					// 去登录
					LoginActivity.startLoginPage(activity, new OrderTrackPageLocation("popup"));
				} else {
					DialogUtils.dismissAll();
					AppUtils.startQrCodeActivity(activity, contentTitle, contentValue, "");
				}
				break;
			case 10:
				// Unlike cases 1, 4 and 8, this branch leaves the dialogs open.
				ImageListActivity.launch(activity, targetId);
				break;
		}

	}

	@Override
	public void close() {
		AppUtils.newEventBuilder(56974).build().send();
	}
}
