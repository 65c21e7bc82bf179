/*
 * Drives the barrage fragment's paging from player events. Progress ticks load the next barrage
 * page and the listen count when the play position reaches the fragment's nextBarrageTime. A track
 * change resets that time to 0 and reloads from the start, and buffer updates also reset it.
 * Nothing is loaded while the fragment's screenOn flag is false.
 */
package app.barrage.emoji;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.log.Logger2;
import app.player.base.PlayerListenerAdapter;

public class BarrageFragmentPlayerListener extends PlayerListenerAdapter {

    private final BarrageFragment fragment;

    public BarrageFragmentPlayerListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChange(int progress, int currentPosition) {
        if (!fragment.screenOn) {
            return;
        }
        // nextBarrageTime is in milliseconds. A value of 30000 matches position 30 at normal
        // speed, and positions 30, 31 or 32 above normal speed. Speeds below 1 never load here.
        long nextBarrageTime = fragment.nextBarrageTime;
        // load the next page when the play position (seconds) reaches the next barrage offset;
        // above normal speed the position may already be one or two seconds past it
        boolean load = currentPosition > 0 && nextBarrageTime > 0 &&
                (fragment.speed == 1 ? (currentPosition == nextBarrageTime / 1000L) : (fragment.speed > 1 ?
                        (currentPosition == nextBarrageTime / 1000L || (currentPosition - nextBarrageTime / 1000L >= 1 && currentPosition - nextBarrageTime / 1000L <= 2)) : false));
        if (load) {
            ((BarrageViewModel) fragment.viewModel).loadBarrages(fragment.getPlayingAlbumId(), fragment.nextBarrageTime, fragment.getPlayingTrackId());
            ((BarrageViewModel) fragment.viewModel).loadListenCount(fragment.getPlayingAlbumId());
        }
    }

    @Override
    public void onPlayableChange(Playable playable, boolean fromUserClick) {
        Logger2.info("BarrageFragment", "onTrackChanged, reset next barrage time, request barrage list and listen count");
        // Reset before loading so that the new track's barrages are requested from offset 0.
        fragment.nextBarrageTime = 0L;
        if (fragment.screenOn) {
            ((BarrageViewModel) fragment.viewModel).loadBarrages(fragment.getPlayingAlbumId(), fragment.nextBarrageTime, fragment.getPlayingTrackId());
            ((BarrageViewModel) fragment.viewModel).loadListenCount(fragment.getPlayingAlbumId());
        }
    }

    @Override
    public void onBufferUpdate(int playingPosition, int bufferPercentage) {
        Logger2.info("BarrageFragment", "onTrackStreamError, reset next barrage time");
        fragment.nextBarrageTime = 0L;
    }
}
