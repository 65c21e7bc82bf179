/*
 * Connects note-number broadcasts to the points display. It reads the current count back from the
 * displayed text, and on a change it either requests a fresh value or writes the broadcast number.
 * Both paths then reset the integral view model's update interval.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.receiver.NoteNumberChangedReceiver;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.text.AppUtils;
import app.integral.IntegralInfoViewModel;
import app.log.Logger2;
import app.util2.JsonUtils;

public class NoteNumberListener implements NoteNumberChangedReceiver.NoteNumberListener {

    public final BaseUserInfoFragment fragment;

    public NoteNumberListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getNoteNumber() {
        // Parses the displayed text back to an int, so the result depends on how formatCount
        // rendered it.
        return JsonUtils.parseInt(((UserProfileBaseBinding) fragment.binding)
                .editButton.getText().toString());
    }

    @Override
    public void onNoteNumberChanged(String action, int number) {
        // The update action ignores number and fetches the value again. Any other action shows
        // number directly.
        if ("action_update_note_number".equals(action)) {
            Logger2.info(fragment.tag, "update reqIntegralInfo");
            fragment.integralHelper.requestIntegral();
        } else {
            ((UserProfileBaseBinding) fragment.binding)
                    .editButton.setText(AppUtils.formatCount(number));
        }

        ((IntegralInfoViewModel) fragment.integralHelper.viewModel).resetUpdateInterval();
    }
}
