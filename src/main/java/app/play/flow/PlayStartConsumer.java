/*
 * Starts playback through the application's PlayerManager when an index arrives, then, if the seek
 * offset is positive and the player does not report playing, seeks to it in milliseconds, e.g. 30
 * seconds gives 30000.
 */
package app.play.flow;

import app.log.Logger2;
import app.player.base.PlayerManager;
import io.reactivex.functions.Consumer;

public class PlayStartConsumer implements Consumer<Integer> {

    public final AlbumPlayViewModel viewModel;
    public final long seekSeconds;

    public PlayStartConsumer(AlbumPlayViewModel viewModel, long seekSeconds) {
        this.viewModel = viewModel;
        this.seekSeconds = seekSeconds;
    }

    @Override
    public void accept(Integer index) {
        PlayerManager playerManager = PlayerManager.getInstance(viewModel.getApplication());
        //起始播放
        playerManager.play();
        //处理播放进度
        if (seekSeconds > 0 && !playerManager.isPlaying()) {
            Logger2.debug("NoteExchangeViewModel", "play current seek to second =", seekSeconds);
            playerManager.seekTo((int) seekSeconds * 1000);
        }
    }

}
