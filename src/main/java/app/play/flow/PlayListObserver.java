/*
 * Reacts to album track-list resources on the play screen. Any result that is not loading ends
 * album loading, sets up the play click and stops the player. A success with tracks installs them
 * as the player's playlist, caches them on disk, and skips to the requested track at breakSecond.
 * An empty success or an error shows a message and finishes the activity, and loading shows the
 * indicator. The seek is immediate when the player service is ready, or otherwise handed to
 * SeekPositionConsumer on an io thread.
 */
package app.play.flow;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.player.base.PlayerManager;
import app.audio.util.DiskCache;
import app.text.AppUtils;
import app.home.model.Track;
import app.log.Logger2;
import app.util2.ToastUtils;

import java.io.Serializable;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlayListObserver implements Observer {
    public final BasePlayActivity activity;

    public PlayListObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource<List<Track>> list = (Resource<List<Track>>) obj;
        if (list.status != Resource.Status.LOADING) {
            activity.isAlbumLoading = false;
            activity.setupPlayClick();
            activity.player.stop();
        }
        if (list.status == Resource.Status.SUCCESS) {
            if (!AppUtils.isNullOrEmpty(list.data)) {
                List<Track> data = list.data;
                activity.loadingIndicatorHelper.hideLoading();
                if (activity.albumInfo != null) {
                    // start at the track that was requested, or at the first one
                    int index = 0;
                    for (int i = 0; i < data.size(); i++) {
                        // If no track matches the requested id, index stays 0.
                        if (activity.trackId == data.get(i).getTrack_id()) {
                            index = i;
                            break;
                        }
                    }
                    PlayerExtra extra = new PlayerExtra(activity.albumInfo, "", (byte) 1);
                    PlayerManager player = activity.player;
                    List<Playable> playables = AppUtils.toPlayableList(data, activity.albumInfo);
                    player.savePlayerExtra(extra);
                    PlayerExtra current = player.playerExtra;
                    // The flag is true only when the player's extra, read after savePlayerExtra,
                    // has type 9.
                    player.applyPlaylist(playables, current != null && current.type == 9);
                    // The playables are cached under the fixed key cache_playlist after they are
                    // applied to the player.
                    DiskCache.getInstance(player.getCacheFile()).put("cache_playlist", (Serializable) playables);
                    AlbumPlayViewModel controller = (AlbumPlayViewModel) activity.viewModel;
                    // Scaled by 1000 and narrowed to int, so a breakSecond of 12 gives 12000.
                    // Values above about 2147483 wrap.
                    int position = (int) (activity.breakSecond * 1000L);
                    PlayerService service = PlayerService.instance;
                    // With a service instance whose player.isReady() is true, skip and seek happen at once.
                    // Otherwise SeekPositionConsumer gets the same index and position, and the
                    // controller tracks the disposable.
                    if (service != null && service.player.isReady()) {
                        PlayerManager manager = PlayerManager.getInstance(controller.getApplication());
                        manager.skipTo(index, true);
                        manager.seekTo(position);
                    } else {
                        Disposable disposable = Single.just(1).subscribeOn(Schedulers.io())
                                .subscribe(new SeekPositionConsumer(controller, index, position));
                        // The disposable is added to the controller so it can be disposed together
                        // with the controller's other work.
                        controller.disposables.add(disposable);
                    }
                } else {
                    Logger2.error("PlayActivity", "playMusicList: mAlbumInfo is null");
                    activity.finish();
                }
            } else {
                ToastUtils.showShort(R.string.tip_server_over);
                activity.finish();
            }
        }
        if (list.status == Resource.Status.ERROR) {
            // An error with no message opens the disconnect screen. This needs the activity to be
            // a PlayActivity, or the cast fails.
            if (TextUtils.isEmpty(list.message)) {
                NetDisconnectActivity.start((PlayActivity) activity);
            } else if (TextUtils.isEmpty(list.message)) {
                ToastUtils.showShort(R.string.tip_server_over);
            } else {
                ToastUtils.showToast(list.message, Toast.LENGTH_SHORT);
            }
            // Every error finishes the activity, whichever message was shown.
            activity.finish();
        }
        if (list.status == Resource.Status.LOADING) {
            activity.loadingIndicatorHelper.showLoading();
        }
    }
}
