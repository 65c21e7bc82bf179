/*
 * Bridges note-count broadcasts to the note square header. The receiver reads the displayed count
 * through getNoteNumber and reports changes through onNoteNumberChanged, which either requests a
 * fresh balance or writes the given number. In both cases it then resets the integral view model's
 * update interval.
 */
package app.exchange.vm;

import com.miroria.wearkid.receiver.NoteNumberChangedReceiver;
import com.miroria.wearkid.ui.noteSquare.NoteSquareActivity;

import app.text.AppUtils;
import app.integral.IntegralInfoViewModel;
import app.util2.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoteNumberListener implements NoteNumberChangedReceiver.NoteNumberListener {
    public final NoteSquareActivity activity;

    public NoteNumberListener(NoteSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getNoteNumber() {
        // The count is parsed back from the header text, so the receiver gets whatever number the
        // header currently shows.
        return JsonUtils.parseInt(this.activity.mHeaderLayoutBinding.countText.getText().toString());
    }

    @Override
    public void onNoteNumberChanged(String action, int number) {
        // an update action reloads the balance, any other action carries the new number
        if (Intrinsics.areEqual("action_update_note_number", action)) {
            this.activity.mIntegralHelper.requestIntegral();
        } else {
            // The raw number is formatted by AppUtils.formatCount before display, so the text
            // shown can differ from the plain integer.
            this.activity.mHeaderLayoutBinding.countText.setText(AppUtils.formatCount(number));
        }
        ((IntegralInfoViewModel) this.activity.mIntegralHelper.viewModel).resetUpdateInterval();
    }
}
