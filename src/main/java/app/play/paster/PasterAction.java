/*
 * Handles taps on the play-page popup. An image tap sends a click trace with the popup name, stops
 * the helper's audio, then acts on the popup's event type. Close sends a second trace. Each action
 * reads its target from event_value and its label from description in the popup configuration. The
 * helper supplies the activity, the dialog, the audio player and the view model that owns request
 * subscriptions.
 */
package app.play.paster;

import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.helper.PasterHelper;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.analytics.PageEvent;
import app.barrage.widget.DialogUtils;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.ScreenPopDialog;
import app.log.Logger2;
import app.play.flow.AlbumInfoConsumer;
import app.play.flow.ShareErrorConsumer;
import app.play.flow.TrackPageRequest;
import app.play.flow.AlbumPlayViewModel;
import app.util2.ActivityRouter;
import io.reactivex.disposables.Disposable;

/**
 * 播放页弹窗的点击与关闭事件
 */
public class PasterAction implements ScreenPopDialog.ScreenPopActionListener {
    public final PasterHelper helper;
    public final Configure.DataDTO.PasterDTO popItem;
    public final AlbumInfo album;

    public PasterAction(PasterHelper helper, Configure.DataDTO.PasterDTO popItem, AlbumInfo album) {
        this.helper = helper;
        this.popItem = popItem;
        this.album = album;
    }

    @Override
    public void onImageClick() {
        PageEvent.Builder builder = AppUtils.traceClickBuilder(56966);
        builder.putExtra("popName", popItem.getName());
        builder.build().send();

        // Audio stops on every tap, even for event types the switch does not handle, and those
        // types leave the dialog open.
        helper.audioPlayer.stop();
        switch (popItem.getEvent_type()) {
            case 1: // 二维码
                QrCodeActivity.launch(helper.activity, popItem.getEvent_value(), popItem.getDescription(), "");
                DialogUtils.dismiss(helper.pasterDialog);
                break;
            case 4: // 专辑详情
                // 仅当目标专辑与当前专辑不同时请求专辑详情
                if (album != null) {
                    // Album ids are compared as strings, so album 12 and event_value "12" match
                    // and nothing is requested.
                    if (!String.valueOf(album.getAlbum_id()).equals(popItem.getEvent_value())) {
                        AlbumPlayViewModel viewModel = helper.pasterRepo;
                        String albumId = popItem.getEvent_value();
                        if (TextUtils.isEmpty(albumId)) {
                            Logger2.warn("NoteExchangeViewModel", "reqAlbumDetail, albumId is empty");
                        } else {
                            // The token request runs first, then TrackPageRequest for the album
                            // id; results go to AlbumInfoConsumer and errors to
                            // ShareErrorConsumer, on the schedulers AppUtils applies.
                            Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
                                    .flatMap(new TrackPageRequest(viewModel, albumId)))
                                    .subscribe(new AlbumInfoConsumer(viewModel), new ShareErrorConsumer(viewModel));
                            // Added to the view model's disposables rather than dropped, so a
                            // handle to the subscription is kept.
                            viewModel.disposables.add(disposable);
                        }
                    }
                }
                // Dismissal happens even when album is null or the ids match and no request is
                // made.
                DialogUtils.dismiss(helper.pasterDialog);
                break;
            case 7: // 专题页
                BannerSubjectActivity.startSubject(helper.activity, popItem.getDescription(), popItem.getEvent_value());
                DialogUtils.dismiss(helper.pasterDialog);
                break;
            // When not logged in, the login page opens and the dialog stays open; when logged in,
            // the dialog closes before the QR page starts.
            case 8:
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.start(helper.activity);
                } else {
                    DialogUtils.dismiss(helper.pasterDialog);
                    popItem.getEvent_type();
                    popItem.getEvent_value();
                    AppUtils.startQrCodeActivity(helper.activity, popItem.getEvent_value(), popItem.getDescription(), "");
                }
                break;
            // Same login gate as case 8, but the dialog is never dismissed here and event_value is
            // handed to ActivityRouter.
            case 9:
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.start(helper.activity);
                } else {
                    ActivityRouter.launchActivity(helper.activity, popItem.getEvent_value());
                }
                break;
        }

    }

    @Override
    public void close() {
        // Close only sends a trace with the popup name; it neither dismisses the dialog nor stops
        // audio here.
        PageEvent.Builder builder = AppUtils.traceClickBuilder(56967);
        builder.putExtra("popName", popItem.getName());
        builder.build().send();
    }
}
