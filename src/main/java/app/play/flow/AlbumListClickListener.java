/*
 * Handles the album-list button on the player screen. For an ordinary album it opens the album
 * list, and for a listen album it closes the player. Before opening the list it requires a network
 * connection and a player that is either buffered or playing. Otherwise it shows the offline
 * screen or a wait tip. The album list receives the album plus the note-exchange settings from the
 * activity's handler, serialized to JSON.
 */
package app.play.flow;

import android.content.Context;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivityBase;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.integral.viewmodel.NoteExchangeHandler;
import app.log.Logger2;
import app.player.base.PlayerManager;
import app.player.session.PlayerRegistry;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public final class AlbumListClickListener extends ThrottledClickListener {

    /**
     * The activity whose album, player state and handler are read on each click. The open path
     * casts it to PlayActivity, so that path assumes this subclass.
     */
    public final BasePlayActivity activity;

    public AlbumListClickListener(BasePlayActivity activity, int clickDelay) {
        super(clickDelay);
        this.activity = activity;
    }

    @Override
    public final void onThrottledClick(View view) {
        AlbumInfo albumInfo = activity.albumInfo;
        // With no album loaded yet there is nothing to show, so the click is ignored.
        if (albumInfo == null) {
            return;
        }

        // Listen albums have no album list; the button just closes the player
        if (!albumInfo.isListenAlbum()
                && !PlayerManager.getDefault().isPlayingListenAlbum()) {

            PlayActivity playActivity = (PlayActivity) activity;
            if (!PlayerRegistry.isNetworkConnected(playActivity)) {
                NetDisconnectActivity.start((PlayActivity) activity);
                return;
            }

            Context appContext = activity.getApplicationContext();
            boolean playing = PlayerManager.getInstance(appContext)
                    .isPlaying();
            Logger2.info("PlayActivity", AppUtils.concatBoolean("点击了专辑列表按钮 ", playing));
            // Opening is refused only when the player is neither buffered nor playing; either
            // condition alone is enough to continue.
            if (!activity.isPlayerBuffered && !playing) {
                ToastUtils.showShort(R.string.tip_please_wait);
                return;
            }

            AppUtils.sendRequestType4(13938);
            NoteExchangeHandler handler = activity.noteExchangeHandler;
            AlbumListActivityBase.start((PlayActivity) activity,
                    activity.albumInfo,
                    JsonUtils.toJson(new NoteExchangeHandler.ExchangeAudioData(
                            handler.noteSize,
                            handler.exchangeRatio,
                            handler.canExchange)));
        } else {
            activity.finish();
        }
    }
}
