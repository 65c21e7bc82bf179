/*
 * Closes the result screen when the back view is tapped.
 */
package app.theme;

import android.view.View;

import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

public class ResultBackClickListener implements View.OnClickListener {
    public final VoiceSearchResultActivity activity;

    public ResultBackClickListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
