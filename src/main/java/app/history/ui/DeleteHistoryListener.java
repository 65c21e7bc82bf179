/*
 * Listens to the buttons of the delete-history confirmation. The left button only dismisses the
 * dialog, while the right one sends the delete request and routes its outcome into the view
 * model's deleteData through DeleteResultConsumer and DeleteErrorConsumer.
 */
package app.history.ui;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;

import app.text.AppUtils;
import f.j.a.dialog.BaseDialog;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.util2.JsonUtils;

/**
 * 删除播放历史
 *
 */
public class DeleteHistoryListener implements BaseDialog.OnButtonClickListener {

    public final HistoryActivity activity;
    public final long albumId;
    public final long trackId;

    public DeleteHistoryListener(@NonNull final HistoryActivity activity,
            final long albumId, final long trackId) {
        this.activity = activity;
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public void onLeftClick(final Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(final Dialog dialog) {
        // The view model is taken from the activity so that the subscription can be tracked in its
        // disposables.
        HistoryViewModel viewModel = (HistoryViewModel) activity.viewModel;
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The request carries the parsed baby id, the album and track ids, the current time in
        // milliseconds and the session token. The dialog stays open here; HistoryDeleteObserver
        // dismisses all dialogs once deleteData changes.
        io.reactivex.disposables.Disposable disposable = AppUtils.applyDefaultOptions(ApiClientFactory.createService(AlbumApi.class)
                .deletePlayHistory(JsonUtils.parseLong(userInfo.babyId), albumId, trackId,
                        System.currentTimeMillis(), userInfo.token))
                .subscribe(new DeleteResultConsumer(viewModel, trackId), new DeleteErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
    }
}
