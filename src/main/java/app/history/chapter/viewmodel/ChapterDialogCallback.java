/*
 * Button listener for a two-button dialog tied to one chapter record: the left button closes the
 * dialog, and the right button asks the activity's ChapterViewModel to load a round for the
 * current dynasty and that record.
 */
package app.history.chapter.viewmodel;

import android.app.Dialog;

import f.j.a.dialog.BaseDialog.OnButtonClickListener;
import app.home.model.PlaybackRecord;

import com.miroria.wearkid.history.chapter.HistoryChapterActivity;

public class ChapterDialogCallback implements OnButtonClickListener {
    public final HistoryChapterActivity activity;
    public final PlaybackRecord album;

    public ChapterDialogCallback(HistoryChapterActivity activity, PlaybackRecord album) {
        this.activity = activity;
        this.album = album;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Leaves the dialog open; only the left button dismisses it here.
     */
    @Override
    public void onRightClick(Dialog dialog) {
        ((ChapterViewModel) HistoryChapterActivity.getViewModel(activity)).loadRound(activity.getDynastyId(), album);
    }
}
