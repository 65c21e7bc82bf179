/*
 * Opens the rank screen from a library screen when the click is allowed, after sending an event,
 * and passes along the view model's background URL.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.ui.library.LibraryActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.library.LibraryRankActivity;

import app.text.AppUtils;

public class RankClickListener implements View.OnClickListener {
    /**
     * Must be a LibraryActivity whose viewModel is a LibraryDetailViewModel, or the casts in
     * onClick throw.
     */
    public final LibraryActivityBase activity;

    public RankClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!LibraryActivityBase.isClickAllowed(activity)) {
            return;
        }
        AppUtils.sendClickEvent(50108);
        // start rank activity.
        LibraryRankActivity.start((LibraryActivity) activity, ((LibraryDetailViewModel) activity.viewModel).getBackground());
    }
}
