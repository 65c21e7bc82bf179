/*
 * Immutable wrapper giving the popup click listeners in this package a shared BasePlayActivity
 * reference.
 */
package app.play.paster;

import com.miroria.wearkid.ui.play.BasePlayActivity;

/**
 * 持有播放页 Activity
 */
public final class PlayActivityHolder {
    public final BasePlayActivity activity;

    public PlayActivityHolder(BasePlayActivity baseActivity) {
        this.activity = baseActivity;
    }
}
