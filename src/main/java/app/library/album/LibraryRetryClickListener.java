/*
 * Opens the handbook on a retry tap; event 50107 is recorded for every tap, even when
 * isClickAllowed refuses and nothing opens.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.ui.library.LibraryActivityBase;

import app.text.AppUtils;

public class LibraryRetryClickListener implements View.OnClickListener {
    public final LibraryActivityBase activity;

    public LibraryRetryClickListener(LibraryActivityBase activity) {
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
