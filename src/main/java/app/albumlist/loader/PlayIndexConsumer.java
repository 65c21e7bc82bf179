package app.albumlist.loader;

import g.a.w.Consumer;

/**
 * Forwards each emitted play index to the player held here.
 */
public class PlayIndexConsumer implements Consumer<Integer> {

    public final f.e.a.a.a.f.a player;

    public PlayIndexConsumer(AlbumListViewModel viewModel, f.e.a.a.a.f.a player) {
        this.player = player;
    }

    @Override
    public void accept(Integer index) {
        player.E(index, true);
    }
}
