/*
 * Receives a list index and tells the player to skip to it, passing true as the second argument.
 */
package app.albumlist.loader;

import io.reactivex.functions.Consumer;

public class PlayIndexConsumer implements Consumer<Integer> {

    public final app.player.base.PlayerManager player;

    public PlayIndexConsumer(AlbumListViewModel viewModel, app.player.base.PlayerManager player) {
        this.player = player;
    }

    @Override
    public void accept(Integer index) {
        player.skipTo(index, true);
    }
}
