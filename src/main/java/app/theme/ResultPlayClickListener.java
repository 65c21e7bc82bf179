/*
 * Reopens the album the player currently holds when the play view is tapped, first sending the
 * user to the disconnect screen if there is no network connection.
 */
package app.theme;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.player.session.PlayerRegistry;

public class ResultPlayClickListener implements View.OnClickListener {
    public final VoiceSearchResultActivity activity;

    public ResultPlayClickListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // The network check comes first: without a connection the disconnect screen opens and
        // nothing else runs.
        if (!PlayerRegistry.isNetworkConnected(context)) {
            NetDisconnectActivity.start(context);
            return;
        }
        // Acts only when the player has a current item and extra data; playerExtra.data is cast to
        // AlbumInfo, so it must hold one.
        if (activity.audioPlayer.getCurrentPlayable() != null) {
            PlayerExtra playerExtra = activity.audioPlayer.getPlayerExtra();
            if (playerExtra != null) {
                VoiceSearchResultActivity.startPlay(activity, (AlbumInfo) playerExtra.data, false);
            }
        }
    }
}
