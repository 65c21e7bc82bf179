/*
 * Each click first calls AddFriendActivity.resetInput and then opens NumberKeyboardActivity. It
 * passes the input field's text as it stands after that call, so whatever resetInput leaves behind
 * is what the keyboard screen receives.
 */
package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.NumberKeyboardActivity;
import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.ui.binding.TitleInputBaseBinding;

public class AddFriendClickListener implements View.OnClickListener {
    public final AddFriendActivity activity;

    public AddFriendClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFriendActivity.resetInput(activity);
        NumberKeyboardActivity.launch(activity,
                ((TitleInputBaseBinding) activity.binding).inputEdit.getText().toString());
    }
}
