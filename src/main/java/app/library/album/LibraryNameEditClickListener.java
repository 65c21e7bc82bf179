/*
 * Opens the library-name editor from the library screen once a click is allowed, passing the
 * library id, the title currently shown and the default background. Without a loaded detail it
 * does nothing, and without a library id it shows a toast instead.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.library.LibraryActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.library.LibraryNameActivity;

import app.ui.binding.LibraryFragmentBinding;
import app.text.AppUtils;
import app.util2.ToastUtils;

public class LibraryNameEditClickListener implements View.OnClickListener {

    public final LibraryActivityBase activity;

    public LibraryNameEditClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LibraryActivityBase.isClickAllowed(activity)) {
            return;
        }

        // Sent before the detail check, so the event is recorded even when nothing opens.
        AppUtils.sendClickEvent(50096);
        LibraryDetail detail = ((LibraryDetailViewModel) activity.viewModel).detail;
        if (detail == null) {
            return;
        }
        if (detail.getLibraryId() == null) {
            ToastUtils.showShort(R.string.toast_create_library);
        } else {
            // start library name select activity.
            LibraryNameActivity.start((LibraryActivity) activity,
                    detail.getLibraryId(),
                    ((LibraryFragmentBinding) activity.binding).includeTitleBar.tvLibraryTitle.getText().toString(),
                    detail.getDefaultBackground());
        }
    }
}
