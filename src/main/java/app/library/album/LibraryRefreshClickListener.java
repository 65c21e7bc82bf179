/*
 * Opens the handbook from the library screen; the event is sent on every tap, but the handbook
 * opens only when isClickAllowed passes.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.ui.library.LibraryActivityBase;

import app.text.AppUtils;

public class LibraryRefreshClickListener implements View.OnClickListener {
    public final LibraryActivityBase activity;

    public LibraryRefreshClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendClickEvent(50107);
        if (LibraryActivityBase.isClickAllowed(activity)) {
            LibraryActivityBase.openHandbook(activity);
        }
    }
}
