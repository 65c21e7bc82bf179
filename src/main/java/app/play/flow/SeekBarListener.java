/*
 * Seek bar change listener for the play screen, holding the PlayActivity it was created for.
 */
package app.play.flow;

import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.WearPlayerSeekBar;

public class SeekBarListener implements WearPlayerSeekBar.OnPlayerSeekBarChangeListener {

    public final PlayActivity activity;

    public SeekBarListener(PlayActivity activity) {
        this.activity = activity;
    }
}
