/*
 * Toggles play and pause on the activity's player, then enables seeking on the included layout's
 * seek bar, after sending a request with a fixed code.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.ui.binding.IncludeBinding;
import app.util2.ThrottledClickListener;

public final class TogglePlayClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public TogglePlayClickListener(BasePlayActivity activity, int clickDelay) {
        super(clickDelay);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.sendRequestType2(14000);
        // Seeking is enabled after the toggle, whichever state the player ends in.
        activity.player.toggle();
        ((IncludeBinding) activity.binding).includedLayout.seekBar.setSeekAble(true);
    }
}
