/*
 * Reacts to the result of a track exchange confirmed in NoteExchangeHandler's dialog. On success
 * it closes every dialog and lowers the handler's note count by one track's cost, then broadcasts
 * the new count. It also reloads the account status, refreshes the album list's play status, shows
 * a toast and resumes playback. On ERROR it shows the message or the default failure text. LOADING
 * does nothing.
 */
package app.integral.viewmodel;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;

import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;
import app.util2.ToastUtils;

public class ExchangeResultObserver implements androidx.lifecycle.Observer {

    public final NoteExchangeHandler handler;

    public ExchangeResultObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object resource) {
        Resource result = (Resource) resource;
        if (result == null) {
            return;
        }
        if (result.status == Resource.Status.SUCCESS) {
            // 关闭兑换弹窗
            DialogUtils.dismissAll();

            // 重新计算音符数量和广播
            if (handler.noteSize != 0 && handler.exchangeRatio != null) {
                // If parseFirstSegment returns 50, a count of 120 becomes 70, while 30 would give
                // -20 and is clamped to 0. A count of 0 is treated as unknown and left alone.
                handler.noteSize -= AppUtils.parseFirstSegment(handler.exchangeRatio.getIntegralToTrack());
                if (handler.noteSize < 0) {
                    handler.noteSize = 0;
                }
                AppUtils.broadcastTotalNoteNumber((int) handler.noteSize);
            }

            // 兑换成功，更新兑换状态
            handler.viewModel.loadAccount();

            // 兑换成功后通知节目单刷新播放状态
            if (handler.activity instanceof AlbumListActivity && ContextUtils.isActivityAlive(handler.activity)) {
                ((AlbumListActivity) handler.activity).updatePlayStatus(true);
            }

            // 提示兑换成功并播放声音
            ToastUtils.showShort(R.string.tip_note_exchange_success);
            // Playback resumes on the player's current item once the exchange succeeds.
            PlayerManager.getInstance(ContextUtils.appContext).play();
        } else if (result.status == Resource.Status.ERROR) {
            ToastUtils.showToast(TextUtils.isEmpty(result.message) ? handler.activity.getString(R.string.tip_note_exchange_failure) : result.message, Toast.LENGTH_SHORT);
        }
    }
}
