/*
 * Decides whether a playback error should become an offer to spend notes on the current track. It
 * keeps the state that decision needs: the note count, the exchange ratio and the exchange-allowed
 * flag. That state comes from the pre-fetched data through applyAudioData, or from view-model
 * loads whose results the observers bound in bindObservers write into the public fields. A local
 * broadcast receiver also adjusts the count. tryExchange reads these fields when an error code
 * arrives. Confirming its dialog starts the exchange request, and ExchangeResultObserver handles
 * the outcome.
 */
package app.integral.viewmodel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.player.base.PlayerManager;
import app.wear.base.dialog.info.AlbumVipDialogInfo;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralExchangeApi;
import app.home.model.IntegralRules;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.ToastUtils;

import app.utils.CommonUtils;

/**
 * 音符兑换声音处理类，拦截播放错误码并弹出兑换或购买对话框
 */
public class NoteExchangeHandler {

    /**
     * The activity must be resumed for tryExchange to show a dialog, and it owns every observer's
     * lifecycle.
     */
    public BaseActivity activity;
    public IntegralViewModel viewModel;
    // 音符总数
    public long noteSize;
    // 兑换比例
    public IntegralRules.ExchangeRatio exchangeRatio;
    // 可以兑换标志
    public boolean canExchange;
    // 预先获取的兑换数据，为空时重新请求
    public ExchangeAudioData audioData;

    /**
     * A null audioData is allowed; the log prints it through toString, and applyAudioData then
     * requests all three values.
     */
    public NoteExchangeHandler(BaseActivity activity, IntegralViewModel viewModel, ExchangeAudioData audioData) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.audioData = audioData;
        Logger2.info("NoteExchangeHandler", "exchangeAudioData =", audioData);
    }

    /**
     * Pre-fetched exchange values. applyAudioData treats a noteSize of 0 or a null ratio as
     * missing, but copies canExchange whenever the object exists.
     */
    public static class ExchangeAudioData {

        // 音符总数
        public long noteSize;
        // 兑换比例
        public IntegralRules.ExchangeRatio exchangeRatio;
        // 可以兑换标志
        public boolean canExchange;

        public ExchangeAudioData(long noteSize, IntegralRules.ExchangeRatio exchangeRatio, boolean canExchange) {
            this.noteSize = noteSize;
            this.exchangeRatio = exchangeRatio;
            this.canExchange = canExchange;
        }

        @Override
        public String toString() {
            // Used by the constructor's log line.
            return new StringBuilder("ExchangeAudioData{")
                    .append("noteSize=").append(noteSize)
                    .append(", exchangeRatio=").append(exchangeRatio)
                    .append(", canExchange=").append(canExchange)
                    .append('}')
                    .toString();
        }
    }

    /**
     * VIP 和版权错误码拦截，根据当前专辑条件，弹出兑换或购买专辑框
     *
     * @param errorCode 错误码
     * @return 弹出对话框返回 true，不弹出对话框返回 false
     */
    public boolean tryExchange(int errorCode) {
        // A logged-out user never gets the offer.
        if (!UserSession.getInstance().isLogin()) {
            Logger2.info("NoteExchangeHandler", "user no login");
            return false;
        }

        // Code 2000965 is logged and returns false before the VIP check.
        if (errorCode == 2000965) {
            Logger2.info("NoteExchangeHandler", "兑换生效，服务器返回音频路径为空或错误，无法播放");
            return false;
        }

        // vip音频错误和未购买音频错误
        if (errorCode == 2 || errorCode == 5) {
            // Open dialogs close before any further check, so even a refused offer dismisses them.
            DialogUtils.dismissAll();
            if (!canExchange) {
                Logger2.info("NoteExchangeHandler", "已达到兑换上限");
                return false;
            }
            // A count of 0 counts as unknown. All four conditions must hold: a nonzero count, a
            // known ratio, enough notes according to AppUtils.hasEnoughNotes, and a resumed
            // activity.
            if (noteSize != 0L && exchangeRatio != null
                    && AppUtils.hasEnoughNotes(noteSize, exchangeRatio.getIntegralToTrack()) && activity.resumed) {
                Logger2.info("NoteExchangeHandler", "show bought or exchange dialog");
                PlayerManager pm = PlayerManager.getInstance(ContextUtils.appContext);
                Playable playable = pm.getCurrentPlayable();
                // The first argument is 1 for code 5 and 2 for code 2.
                AlbumVipDialogInfo.AlbumVipDialogInfoParams params =
                        new AlbumVipDialogInfo.AlbumVipDialogInfoParams(errorCode == 5 ? 1 : 2, 1);
                // 兑换一集消耗的音符数
                params.noteAmount = AppUtils.parseFirstSegment(exchangeRatio.getIntegralToTrack());
                // 兑换对话框埋点数据
                params.orderTrack = CommonUtils.buildOrderTrack(playable);
                // The album fields are set only when a playable with an album exists; otherwise
                // params keep their defaults.
                if (playable != null && playable.getAlbum() != null) {
                    Album album = playable.getAlbum();
                    // 专辑id
                    params.albumId = JsonUtils.parseLong(album.getId());
                    // 专辑来源id
                    params.albumSourceId = album.getSourceId();
                    // 节目类型
                    params.type = playable.getType();
                }
                DialogUtils.showAlbumVipDialog(activity, new AlbumVipDialogInfo(params, null), new OnButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        Logger2.info("NoteExchangeHandler", "cancel bought or exchange dialog");
                        DialogUtils.dismiss(dialog);
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // While the view model reports loading, a confirm only shows a toast and
                        // the dialog stays open, so no second request starts.
                        if (viewModel.isLoading()) {
                            ToastUtils.showShort(R.string.tip_please_wait);
                            return;
                        }
                        // The playable is read again at confirm time, so trackId belongs to
                        // whatever is current then, not to what was playing when the dialog
                        // opened.
                        Playable playable = pm.getCurrentPlayable();
                        if (playable == null || playable.getAlbum() == null) {
                            ToastUtils.showShort(R.string.tip_album_is_empty);
                            return;
                        }
                        Logger2.info("NoteExchangeHandler", "confirm note exchange");
                        long trackId = JsonUtils.parseLong(playable.getId());
                        if (!UserSession.getInstance().isLogin()) {
                            // The empty message makes ExchangeResultObserver show the default
                            // failure text. The dialog stays open here; only a success closes it,
                            // through dismissAll.
                            viewModel.exchangeResultData.postValue(Resource.error(""));
                        } else {
                            io.reactivex.disposables.Disposable disposable = viewModel.subscribeExchange(ApiClientFactory.create(IntegralExchangeApi.class)
                                    .exchangeIntegralToTrack(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), trackId));
                            viewModel.disposables.add(disposable);
                        }
                    }
                });
                // The result of the exchange arrives later through exchangeResultData.
                return true;
            } else {
                Logger2.info("NoteExchangeHandler", "activity =", activity, ", isVisible =", activity.resumed, ", note size =", noteSize, ", ratio =", exchangeRatio != null ? exchangeRatio.getIntegralToTrack() : null);
                return false;
            }
        } else {
            Logger2.info("NoteExchangeHandler", "不是vip音频错误和未购买音频错误，不显示兑换对话框");
            return false;
        }
    }

    /**
     * Observers are tied to the activity's lifecycle. The receiver is registered on the app-wide
     * LocalBroadcastManager instead.
     */
    public void bindObservers() {
        // 登录状态监听
        if (!UserSession.getInstance().isLogin()) {
            // The login observer is added only while the user is logged out.
            UserSession.loginState.observe(activity, new LoginStateObserver(this));
        }

        // 音符数量监听
        viewModel.integralData.observe(activity, new IntegralObserver(this));

        // 音符数量广播监听
        androidx.localbroadcastmanager.content.LocalBroadcastManager lbm = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext);
        lbm.registerReceiver(noteNumberReceiver, AppUtils.buildNoteFilter());

        // 兑换比例监听
        viewModel.exchangeRatioData.observe(activity, new ExchangeRatioObserver(this));

        // 兑换结果监听
        viewModel.exchangeResultData.observe(activity, new ExchangeResultObserver(this));

        // 可以兑换状态监听
        viewModel.accountData.observe(activity, new ExchangeStatusObserver(this));
    }

    /**
     * With a count of 100 and an extra of 20, a plus action gives 120, a reduce action gives 80,
     * and any other action accepted by isNoteAction sets the count to 20. An extra of -1 is read
     * as missing and ignored.
     */
    public BroadcastReceiver noteNumberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!AppUtils.isNoteAction(action)) {
                return;
            }
            int noteNumber = intent.getIntExtra("key_note_number", -1);
            if (noteNumber == -1) {
                return;
            }
            if ("action_note_number_plus".equals(action)) {
                noteSize += noteNumber;
            } else if ("action_note_number_reduce".equals(action)) {
                noteSize -= noteNumber;
            } else {
                noteSize = noteNumber;
            }
            Logger2.info("NoteExchangeHandler", "receive note number = " + noteNumber + ", result note number = " + noteSize);
        }
    };

    /**
     * Each of the three values is taken from audioData when usable and loaded otherwise, and the
     * loaded results come back through the observers. For example, audioData(0, ratio, true) loads
     * the integral, uses the ratio and sets canExchange to true.
     */
    public void applyAudioData() {
        // 请求或读取音符总数
        if (audioData != null && audioData.noteSize != 0) {
            noteSize = audioData.noteSize;
            Logger2.info("NoteExchangeHandler", "exchangeAudioData valid, note size =", noteSize);
        } else {
            Logger2.info("NoteExchangeHandler", "exchangeAudioData invalid, request note size");
            viewModel.loadIntegral();
        }

        // 请求或读取兑换比例
        if (audioData != null && audioData.exchangeRatio != null) {
            exchangeRatio = audioData.exchangeRatio;
            Logger2.info("NoteExchangeHandler", "exchangeAudioData valid, exchange ratio =", exchangeRatio);
        } else {
            Logger2.info("NoteExchangeHandler", "exchangeAudioData invalid, request exchange ratio");
            viewModel.loadExchangeRule();
        }

        // 请求或读取可兑换的状态
        if (audioData == null) {
            Logger2.info("NoteExchangeHandler", "exchangeAudioData invalid, request check exchange status");
            viewModel.loadAccount();
        } else {
            // Copied whenever audioData exists, even when its other fields were missing.
            canExchange = audioData.canExchange;
            Logger2.info("NoteExchangeHandler", "exchangeAudioData valid, can exchange status =", canExchange);
        }
    }
}
