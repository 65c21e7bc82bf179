package app.media.exoplayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.media.util.Checks;
import app.utils.CommonUtils;

import f.g.a.a.c0.j_2;
import f.g.a.a.c0.k_2;
import f.g.a.a.w;
import f.g.a.a.z;

/**
 * Creates the player, applies audio attributes and focus, then passes eventListener. It is run
 * through runOnPlaybackThread so that it executes on the main thread.
 */
public class InitPlayerTask implements Runnable {
    public final ExoMediaPlayer2 owner;

    public InitPlayerTask(ExoMediaPlayer2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new f.g.a.a.n0.a.a_2());
        owner.player = CommonUtils.createExoPlayer(owner.context, trackSelector);
        // Stays 1 unless a branch below changes it. It is passed to player.v together with
        // player.f() on every path.
        int focusResult = 1;
        // music content, media usage
        f.g.a.a.c0.h_2 audioAttributes = new f.g.a.a.c0.h_2(2, 0, 1, null);
        z player = owner.player;
        player.w();
        // Renderers and audio listeners are updated only when the attributes actually differ.
        if (!f.g.a.a.p0.z.b(player.z_2, audioAttributes)) {
            player.z_2 = audioAttributes;
            for (w renderer : player.b) {
                if (renderer.r() == 1) {
                    f.g.a.a.u message = player.c.p(renderer);
                    message.d(3);
                    // The message payload may be set only while that message is not yet marked by
                    // j.
                    Checks.checkState(!message.j);
                    message.e = audioAttributes;
                    message.b();
                }
            }
            for (k_2 audioListener : player.g) {
                audioListener.e(audioAttributes);
            }
        }
        j_2 audioFocusManager = player.n;
        boolean playWhenReady = player.f();
        int state = player.r();
        f.g.a.a.c0.h_2 currentAttributes = audioFocusManager.d;
        if (currentAttributes == null) {
            if (!playWhenReady) {
                focusResult = -1;
            }
        } else {
            // Precondition: the focus manager must hold a context, or this throws with the message
            // below.
            if (audioFocusManager.a_4 == null) {
                throw new NullPointerException("SimpleExoPlayer must be created with a context to handle audio focus.");
            }
            if (!f.g.a.a.p0.z.b(currentAttributes, null)) {
                audioFocusManager.d = null;
                audioFocusManager.f_3 = 0;
                Checks.checkArgument(true,
                        "Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME.");
                // This early return still ends with player.v and passing eventListener, the same
                // as the normal path.
                if (playWhenReady && (state == 2 || state == 3)) {
                    focusResult = audioFocusManager.b();
                    player.v(player.f(), focusResult);
                    owner.player.j(owner.eventListener);
                    return;
                }
            }
            if (state == 1) {
                if (!playWhenReady) {
                    focusResult = -1;
                }
            } else if (audioFocusManager.a_4 != null) {
                if (playWhenReady) {
                    focusResult = audioFocusManager.b();
                } else {
                    focusResult = -1;
                }
            }
        }
        player.v(player.f(), focusResult);
        // eventListener is passed last, so the setup steps above are not delivered to it.
        owner.player.j(owner.eventListener);
    }
}
