/*
 * Switches a play button between a spinning loading view and a play or pause icon. The isLoading
 * flag makes repeated showLoading calls return early, so a running rotation is not restarted.
 */
package app.play.paster;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.PlayerLoadingView;

import app.log.Logger2;

public class PlayStateControl {
    public final PlayerLoadingView loadingView;
    public final ImageView playIcon;
    /**
     * True only between showLoading and the next hideLoading, showPlaying or showPause call, each
     * of which resets it.
     */
    public boolean isLoading = false;

    public PlayStateControl(PlayerLoadingView loadingView, ImageView playIcon) {
        this.loadingView = loadingView;
        this.playIcon = playIcon;
    }

    public void showLoading() {
        Logger2.info("PlayStateControlHelper","showLoadingState");
        if (isLoading) {
            return;
        }
        isLoading = true;

        // Any old animation is cleared before the rotation is started again.
        loadingView.clearAnimation();
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE, so the icon keeps its layout space while the loader shows.
        if (playIcon.getVisibility() != View.INVISIBLE) {
            playIcon.setVisibility(View.INVISIBLE);
        }
        // 旋转动画只加载一次
        if (loadingView.animation == null) {
            loadingView.animation = AnimationUtils.loadAnimation(loadingView.getContext(), R.anim.rotation_real_to_self);
        }
        Animation animation = loadingView.animation;
        if (animation != null) {
            // A linear interpolator keeps the rotation speed even, with no easing at start or end.
            animation.setInterpolator(new LinearInterpolator());
            loadingView.startAnimation(loadingView.animation);
        }
    }

    public void hideLoading() {
        Logger2.info("PlayStateControlHelper","hideLoadingState");
        isLoading = false;
        // The animation is cleared only when the loader was visible; the icon drawable is left as
        // it was, unlike in showPlaying and showPause.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (playIcon.getVisibility() == View.INVISIBLE) {
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    public void showPlaying() {
        Logger2.info("PlayStateControlHelper","showPlayingState");
        isLoading = false;
        loadingView.clearAnimation();
        if (loadingView.getVisibility() != View.INVISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (playIcon.getVisibility() != View.VISIBLE) {
            playIcon.setVisibility(View.VISIBLE);
        }
        // showPlaying and showPause differ only in this drawable and the log text.
        playIcon.setBackgroundResource(R.drawable.ic_playstate_play);
    }

    public void showPause() {
        Logger2.info("PlayStateControlHelper","showPauseState");
        isLoading = false;
        loadingView.clearAnimation();
        if (loadingView.getVisibility() != View.INVISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (playIcon.getVisibility() != View.VISIBLE) {
            playIcon.setVisibility(View.VISIBLE);
        }
        playIcon.setBackgroundResource(R.drawable.ic_playstate_pause);
    }
}
