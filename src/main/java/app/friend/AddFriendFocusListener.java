/*
 * This does the same work as the click listener but is triggered by focus: the view gaining focus
 * calls AddFriendActivity.resetInput, then launches NumberKeyboardActivity with the input field's
 * text as read after that call.
 */
package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.NumberKeyboardActivity;
import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.ui.binding.TitleInputBaseBinding;

public class AddFriendFocusListener implements View.OnFocusChangeListener {
    public final AddFriendActivity activity;

    public AddFriendFocusListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the keyboard screen opens only on focus gain.
        if (hasFocus) {
            AddFriendActivity.resetInput(activity);
            NumberKeyboardActivity.launch(activity,
                    ((TitleInputBaseBinding) activity.binding).inputEdit.getText().toString());
        }
    }
}
