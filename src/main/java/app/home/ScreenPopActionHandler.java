/*
 * Handles taps on the screen pop dialog. Each image click sends track event 56770 with the pop
 * name, then branches on popType to open a QR code page, a subject page, login, a routed activity
 * or an image list, or to fetch an album. Close sends event 56771. The fields hold the pop's
 * values captured at construction.
 */
package app.home;

import android.text.TextUtils;

import app.text.AppUtils;
import app.business.UserSession;
import app.barrage.widget.DialogUtils;
import app.util2.ActivityRouter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

public class ScreenPopActionHandler implements ScreenPopDialog.ScreenPopActionListener {

    public final BaseHomeActivity activity;
    public final String popName;
    public final int popType;
    public final String eventValue;
    public final String subjectId;
    public final String secondaryValue;
    public final String contentId;

    public ScreenPopActionHandler(BaseHomeActivity activity, String popName, int popType,
                                  String eventValue, String subjectId, String secondaryValue,
                                  String contentId) {
        this.activity = activity;
        this.popName = popName;
        this.popType = popType;
        this.eventValue = eventValue;
        this.subjectId = subjectId;
        this.secondaryValue = secondaryValue;
        this.contentId = contentId;
    }

    @Override
    public void onImageClick() {
        AppUtils.trackWithParam(AppUtils.newTrackEvent(56770), "popName", popName);
        // Types not listed, for example 2, 3, 5 or 6, reach default and do nothing, not even
        // dismissing the dialogs.
        switch (popType) {
            case 1:
                QrCodeActivity.launch(activity, eventValue, subjectId, "popup");
                DialogUtils.dismissAll();
                break;
            case 7:
                BannerSubjectActivity.startSubjectWithExtras(activity, secondaryValue, eventValue,
                        "popup", false);
                DialogUtils.dismissAll();
                break;
            case 8:
                // Type 8 leaves the dialogs open when the user must log in first; when logged in,
                // it dismisses them before starting the QR code activity.
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.startLoginPage(activity, new OrderTrackPageLocation("popup"));
                } else {
                    DialogUtils.dismissAll();
                    AppUtils.startQrCodeActivity(activity, contentId, subjectId, "");
                }
                break;
            case 9:
                // Type 9 dismisses the dialogs in both cases, after starting either the login page
                // or the routed activity.
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    ActivityRouter.launchActivity(activity, this.eventValue);
                }
                DialogUtils.dismissAll();
                break;
            case 10:
                ImageListActivity.launch(activity, this.eventValue);
                DialogUtils.dismissAll();
                break;
            case 4: {
                HomeViewModel viewModel = (HomeViewModel) activity.viewModel;
                // For type 4, eventValue is the album id; an empty id posts an error to
                // albumInfoResult without any request.
                String albumId = this.eventValue;
                if (TextUtils.isEmpty(albumId)) {
                    viewModel.albumInfoResult.postValue(Resource.error(""));
                } else {
                    // Requests a token first, then flatMaps through MergeDeviceMapper with the
                    // album id. HomeAlbumSuccessConsumer posts the first album of the result, and
                    // HomeAlbumErrorConsumer posts failures.
                    io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
                            .flatMap(new MergeDeviceMapper(viewModel, albumId)))
                            .subscribe(new HomeAlbumSuccessConsumer(viewModel), new HomeAlbumErrorConsumer(viewModel));
                    viewModel.disposables.add(disposable);
                }
                DialogUtils.dismissAll();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void close() {
        // Only tracks the close; ScreenPopDialog dismisses itself after this call.
        AppUtils.trackWithParam(AppUtils.newTrackEvent(56771), "popName", popName);
    }
}
