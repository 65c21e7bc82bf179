/*
 * Keeps the integral in the activity's user data in step with note number broadcasts, and reports
 * it back to the receiver.
 */
package app.mine.home;

import com.miroria.wearkid.receiver.NoteNumberChangedReceiver;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

public class MineNoteNumberListener implements
        NoteNumberChangedReceiver.NoteNumberListener {

    public final MineHomePageActivity activity;

    public MineNoteNumberListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getNoteNumber() {
        // Returns 0 before user data is loaded, and the integral is narrowed to int.
        return activity.userData != null ? (int) activity.userData.getIntegral() : 0;
    }

    @Override
    public void onNoteNumberChanged(String action, int noteNumber) {
        // Updates are skipped for the action_update_note_number action and while user data is
        // missing.
        if (activity.userData != null && !"action_update_note_number"
                .equals(action)) {
            activity.userData.setIntegral(noteNumber);
        }
    }
}
