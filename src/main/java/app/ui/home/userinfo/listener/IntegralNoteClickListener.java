/*
 * Opens the note record screen from a throttled click after the network guard, then the login
 * guard with key "integral".
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.noteRecord.NoteRecordActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class IntegralNoteClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public IntegralNoteClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        if (BaseUserInfoFragment.checkLogin(fragment, "integral")) {
            // Code 56794 is sent only when the login guard stops the click, and 18861 only when it
            // passes. A network disconnect sends neither.
            AppUtils.sendRequestType4(56794);
            return;
        }
        AppUtils.sendRequestType4(18861);
        NoteRecordActivity.start(fragment.getActivity());
    }
}
