/*
 * Player listener that keeps the home list's play title and the floating recent-play view in step
 * with playback events, refreshing the title only while the fragment is resumed.
 */
package app.home.banner;

import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.player.base.PlayerListenerAdapter;

/**
 * 播放监听
 */
public class HomeListPageCallback extends PlayerListenerAdapter {
    public final HomeListFragment fragment;

    public HomeListPageCallback(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        // Loading a track means there is something to resume, so the floating view is allowed to
        // show.
        if (fragment.floatingRecentPlayHelper != null) {
            fragment.floatingRecentPlayHelper.showEnabled = true;
        }
    }

    @Override
    public void onPlaybackComplete() {
        if (fragment.isResumed()) {
            HomeListFragment.refreshPlayTitle(fragment);
        }
        if (fragment.floatingRecentPlayHelper != null) {
            // Completion marks the floating view as not playing.
            fragment.floatingRecentPlayHelper.playStateView.setPlayState(false);
        }
    }

    @Override
    public void onBufferUpdate(int progress, int total) {
        if (fragment.isResumed()) {
            HomeListFragment.refreshPlayTitle(fragment);
        }
        if (fragment.floatingRecentPlayHelper != null) {
            // Buffer updates also mark the floating view as not playing.
            fragment.floatingRecentPlayHelper.playStateView.setPlayState(false);
        }
    }

    @Override
    public void onProgressChange(int current, int duration) {
        // Progress updates refresh the title only when duration is 1 or less, so an ordinary track
        // does not refresh the title on every tick.
        if (duration <= 1 && fragment.isResumed()) {
            HomeListFragment.refreshPlayTitle(fragment);
        }
    }
}
