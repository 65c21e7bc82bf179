/*
 * Reads the current question aloud through XY SDK TTS on a throttled tap, after reporting event
 * 55601. If the SDK is not ready, it shows a wait tip and starts initialisation instead of
 * playing, so a later tap can play. Empty question text is logged and ignored. Any PlayerManager
 * audio that is playing is paused before TTS starts, so the two do not overlap.
 */
package pelvirex.lesson;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.player.base.PlayerManager;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.xiaoya.XySdkHelper;

public class PlayClickListener extends ThrottledClickListener {
    public final PelviRexRoomActivity activity;

    /**
     * timeIntervalMillis is passed to ThrottledClickListener; the other click listeners in this
     * package use its no-argument constructor.
     */
    public PlayClickListener(PelviRexRoomActivity activity, int timeIntervalMillis) {
        super(timeIntervalMillis);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.reportEvent(55601);
        if (!XySdkHelper.getInstance().isXYSdkInited()) {
            ToastUtils.showShort(R.string.tip_xyos_wait);
            XySdkHelper.getInstance().initSdk(activity);
            return;
        }
        if (TextUtils.isEmpty(activity.currentQuestion)) {
            Logger2.error(activity.tag, "play text is empty");
            return;
        }
        RoomViewModel viewModel = (RoomViewModel) activity.viewModel;
        // The text is read from currentQuestion at tap time, so it follows whatever question the
        // room currently shows.
        String text = activity.currentQuestion;
        PlayerManager player = PlayerManager.getInstance(viewModel.getApplication());
        if (player.isPlaying()) {
            player.pause();
        }
        XySdkHelper.getInstance().playTts(text);
    }
}
