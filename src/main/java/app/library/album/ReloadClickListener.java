/*
 * Sends an event and opens the handbook on every tap; unlike the refresh and retry listeners, it
 * skips the isClickAllowed check.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.ui.library.LibraryActivityBase;

import app.text.AppUtils;

public class ReloadClickListener implements View.OnClickListener {
    public final LibraryActivityBase activity;

    public ReloadClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppUtils.sendClickEvent(50106);
        LibraryActivityBase.openHandbook(activity);
    }
}
