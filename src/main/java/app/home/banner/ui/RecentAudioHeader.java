/*
 * Shows the most recent audio title in titleView and whether it is playing. bindRecentAudio reads
 * player state on an io thread, then builds and sets the text on the main thread. It returns true
 * once that work is scheduled, before the text changes. showingDefault records whether defaultText
 * is what is shown.
 */
package app.home.banner.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.player.base.PlayerManager;
import app.util2.ContextUtils;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

public class RecentAudioHeader extends ImageBinder {
    public String defaultText;
    public TextView titleView;
    public boolean showingDefault;

    public boolean bindRecentAudio(Context context) {
        // Nothing is scheduled when either is missing.
        if (context == null || titleView == null) {
            return false;
        }
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<PlayingInfo>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<PlayingInfo> emitter) {
                //获取播放器实例
                PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
                PlayerExtra extra = playerManager.getPlayerExtra();
                PlayerService service = PlayerService.instance;
                boolean isPlaying;
                // During online playback the io thread stores false as a placeholder, which the
                // main thread later replaces with PlayerManager.getDefault().isPlaying().
                if (service != null && service.isPlayingOnline()) {
                    isPlaying = false;
                } else {
                    isPlaying = playerManager.isPlaying();
                }
                emitter.onNext(new PlayingInfo(extra, isPlaying));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PlayingInfo>() {
                    @Override
                    public void accept(PlayingInfo info) {
                        PlayerExtra playerExtra = info.playerExtra;
                        String title;
                        // title is null when there is no player extra and empty when there is an
                        // extra but no album; both count as empty below.
                        if (playerExtra != null) {
                            // The cast assumes playerExtra.data is an AlbumInfo; RxJava passes any
                            // exception thrown in this consumer to the error consumer below.
                            AlbumInfo albumInfo = (AlbumInfo) playerExtra.data;
                            if (albumInfo != null) {
                                title = albumInfo.getTitle();
                            } else {
                                title = "";
                            }
                        } else {
                            title = null;
                        }
                        PlayerService service = PlayerService.instance;
                        if (service != null && service.isPlayingOnline()) {
                            info.playing = PlayerManager.getDefault().isPlaying();
                        }
                        // With no title, defaultText is shown and showingDefault becomes true when
                        // defaultText is set; otherwise the none-audio string is shown.
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(defaultText)) {
                                showingDefault = false;
                                titleView.setText(context.getString(R.string.homelist_none_audio));
                            } else {
                                showingDefault = true;
                                titleView.setText(defaultText);
                            }
                        } else {
                            // For example, title Song A while playing gives the listening string,
                            // a space, then Song A.
                            String status = info.playing ? context.getString(R.string.homelist_audio_listening)
                                    : context.getString(R.string.homelist_audio_recently);
                            titleView.setText(String.format("%s %s", status, title));
                            showingDefault = false;
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // showingDefault is left unchanged on error.
                        titleView.setText(context.getString(R.string.homelist_none_audio));
                    }
                });
        return true;
    }

    /**
     * playing is mutable so the main thread can overwrite the io thread's placeholder.
     */
    public static final class PlayingInfo {
        public PlayerExtra playerExtra;
        public boolean playing;

        public PlayingInfo(PlayerExtra playerExtra, boolean playing) {
            this.playerExtra = playerExtra;
            this.playing = playing;
        }
    }
}
