/*
 * A throttled play button that reads the current question aloud through TTS. After reporting an
 * event, it takes one of three paths. It starts SDK initialisation with a wait toast when the SDK
 * is not ready, stops on empty question text, and otherwise pauses the audio player before
 * speaking so the two don't overlap.
 */
package app.taldaro;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.xiaoya.XySdkHelper;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.player.base.PlayerManager;

public class PlayClickListener extends ThrottledClickListener {
    public final TaldaRoRoomActivity activity;

    public PlayClickListener(TaldaRoRoomActivity activity,
                             int acceptTime) {
        // acceptTime goes to ThrottledClickListener, which applies the throttling.
        super(acceptTime);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.reportEvent(24425);
        if (!XySdkHelper.getInstance().isXYSdkInited()) {
            ToastUtils.showShort(StringRes.tip_xyos_wait);
            // This tap is spent on initialisation and speaks nothing, so the user must tap again
            // once the SDK is ready.
            XySdkHelper.getInstance().initSdk(activity);
            return;
        }
        if (TextUtils.isEmpty(activity.currentQuestion)) {
            Logger2.error(activity.tag, "play text is empty");
            return;
        }
        final GameViewModel viewModel = (GameViewModel) activity.viewModel;
        final String playText = activity.currentQuestion;
        // 先暂停正在播放的音频，再播报文字
        PlayerManager player = PlayerManager.getInstance(viewModel.getApplication());
        if (player.isPlaying()) {
            player.pause();
        }
        XySdkHelper.getInstance().playTts(playText);
    }
}
