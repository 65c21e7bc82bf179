package app.media.exoplayer;

import android.util.Log;

import f.g.a.a.c0.j_2;
import f.g.a.a.k_2;
import f.g.a.a.l_2;

import java.util.Collections;

public class ReleaseTask implements Runnable {
    public final ExoMediaPlayer2 owner;

    public ReleaseTask(ExoMediaPlayer2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.player != null) {
            j_2 audioFocusManager = owner.player.n;
            // Audio focus is handled only when the manager holds a context.
            if (audioFocusManager.a_4 != null) {
                audioFocusManager.a(true);
            }
            f.g.a.a.j_2 internalPlayer = owner.player.c;
            Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(internalPlayer)) + " [" +
                    "ExoPlayerLib/2.9.6" + "] [" + f.g.a.a.p0.z.e + "] [" + l_2.b() + "]");
            k_2 internalPlayerHandler = internalPlayer.e;
            // Posts message 7, then waits on the handler's monitor until w is set. An interrupt
            // does not end the wait.
            synchronized (internalPlayerHandler) {
                if (!internalPlayerHandler.w) {
                    internalPlayerHandler.g.c(7);
                    boolean wasInterrupted = false;
                    while (!internalPlayerHandler.w) {
                        try {
                            internalPlayerHandler.wait();
                        } catch (InterruptedException e) {
                            wasInterrupted = true;
                        }
                    }

                    // The interrupt is restored so the caller still sees it after the wait.
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            internalPlayer.d.removeCallbacksAndMessages(null);
            if (owner.player.t != null) {
                // The listener is cleared only if it is still player.e; one that was replaced is
                // left alone.
                if (owner.player.t.getSurfaceTextureListener() != owner.player.e) {
                    Log.w("SimpleExoPlayer", "SurfaceTextureListener already unset or replaced.");
                } else {
                    owner.player.t.setSurfaceTextureListener(null);
                }
                owner.player.t = null;
            }
            if (owner.player.s != null) {
                owner.player.s.removeCallback(owner.player.e);
                owner.player.s = null;
            }
            if (owner.player.q != null) {
                if (owner.player.r_2) {
                    owner.player.q.release();
                }
                owner.player.q = null;
            }
            if (owner.player.B != null) {
                owner.player.B.f(owner.player.m);
                owner.player.B = null;
            }
            owner.player.l.b(owner.player.m);
            Collections.emptyList();
            owner.player.w();
            // eventListener is removed before player is nulled, so no further callbacks reach this
            // wrapper.
            owner.player.c.g.remove(owner.eventListener);
            owner.player = null;
        }
        // These fields are reset even when no player existed, restoring the state the constructor
        // sets.
        owner.url = null;
        owner.preparePending = false;
        owner.playbackState = 1;
        owner.playWhenReady = false;
        owner.playbackParameters = null;
        // Drops every task still queued on this handler through runOnPlaybackThread, such as a
        // pending start or prepare.
        owner.mainHandler.removeCallbacksAndMessages(null);
    }
}
