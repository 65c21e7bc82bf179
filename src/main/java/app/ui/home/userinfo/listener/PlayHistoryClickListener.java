/*
 * Click handler that opens the play history at the album the player currently holds. It returns
 * early when the fragment handles a network disconnect or the login check returns true. Otherwise
 * it sends request type 64 with id 18870 before starting HistoryActivity.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.text.AppUtils;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;
import app.util2.ThrottledClickListener;

public class PlayHistoryClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public PlayHistoryClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        // Each guard returns on true, so in that case no request is sent and no screen opens.
        if (BaseUserInfoFragment.checkLogin(fragment, "play_history")) {
            return;
        }
        AppUtils.sendRequestType64(18870);
        // Open the history at the album that is currently loaded in the player, if any
        PlayerExtra playerExtra = PlayerManager.getInstance(ContextUtils.appContext)
                .getPlayerExtra();
        // The cast expects the player's extra data to be an AlbumInfo; with no extra or no album,
        // album id 0 is passed.
        AlbumInfo albumInfo = playerExtra == null ? null : (AlbumInfo) playerExtra.data;
        HistoryActivity.startForAlbum(fragment.getActivity(), albumInfo == null ? 0 : albumInfo.getAlbum_id());
    }
}
