/*
 * Keeps the album list's play-state display in step with the player by calling refreshPlayStatus
 * on track start, completion, load start and playable change. onMobileNetChange only logs. Errors
 * from onBufferUpdate are handled 50 ms later through the title view. There the exchange helper
 * and a shared error handler get the first chance before the screen is marked as not playing.
 */
package app.albumlist.loader;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivityBase;

import f.j.a.binding.MenuListBinding;
import app.log.Logger2;
import app.text.AppUtils;

import app.utils.CommonUtils;

public class AlbumPlaybackListener extends app.player.base.PlayerListenerAdapter {

    private static final String TAG = "AlbumListActivity";

    public final AlbumListActivityBase activity;

    public AlbumPlaybackListener(AlbumListActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTrackStart() {
        Logger2.info(TAG, "onTrackStart");
        AlbumListActivityBase.refreshPlayStatus(activity);
        return false;
    }

    @Override
    public void onPlaybackComplete() {
        Logger2.info(TAG, "onTrackPause");
        AlbumListActivityBase.refreshPlayStatus(activity);
    }

    @Override
    public void onMobileNetChange(boolean isBuffering) {
        Logger2.info(TAG, AppUtils.concatBoolean("isBuffering ", isBuffering));
    }

    @Override
    public void onLoadStart() {
        Logger2.info(TAG, "onTrackResume");
        AlbumListActivityBase.refreshPlayStatus(activity);
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isVip) {
        Logger2.info(TAG, "onTrackChanged");
        AlbumListActivityBase.refreshPlayStatus(activity);
    }

    @Override
    public void onBufferUpdate(final int errorCode, final int extra) {
        Logger2.error(TAG, AppUtils.concat("onTrackStreamError ", errorCode, " ", extra));
        // Code -38 is dropped before anything is scheduled. Every other code is handled 50 ms
        // later through the title view's postDelayed. The final parameters let the Runnable
        // capture errorCode.
        if (errorCode == -38) {
            return;
        }
        ((MenuListBinding) AlbumListActivityBase.getBinding(activity))
                .titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Play status is left alone when the exchange helper handles the error, when the
                // code is 9, or when CommonUtils.handlePlayError returns true. Otherwise it is set to not playing, but
                // only while the activity is resumed.
                if (!activity.exchangeHelper.tryExchange(errorCode)) {
                    if (9 == errorCode
                            || CommonUtils.handlePlayError(activity, errorCode)) {
                        return;
                    }

                    if (activity.resumed) {
                        activity.updatePlayStatus(false);
                    }
                }
            }
        }, 50);
    }
}
