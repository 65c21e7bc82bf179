/*
 * When a value arrives, moves the player to the stored track index and then to the stored position
 * within that track; the emitted audio id serves only as the trigger.
 */
package app.play.flow;

import app.player.base.PlayerManager;
import io.reactivex.functions.Consumer;

public final class SeekPositionConsumer implements Consumer<Integer> {

    public final AlbumPlayViewModel viewModel;
    public final int index;
    public final int position;

    public SeekPositionConsumer(AlbumPlayViewModel viewModel, int index, int position) {
        this.viewModel = viewModel;
        this.index = index;
        this.position = position;
    }

    @Override
    public void accept(Integer audioId) {
        final PlayerManager playerManager = PlayerManager.getInstance(viewModel.getApplication());
        // Skipping first makes the seek apply to the new track.
        playerManager.skipTo(index, true);
        playerManager.seekTo(position);
    }
}
