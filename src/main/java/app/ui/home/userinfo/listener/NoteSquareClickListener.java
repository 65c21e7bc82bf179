/*
 * Opens the note square from a throttled click; only the network guard applies, with no login
 * check.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.noteSquare.NoteSquareActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class NoteSquareClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public NoteSquareClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        // Code 56792 is sent before the network check, so it goes out even when a disconnect ends
        // the click.
        AppUtils.sendRequestType4(56792);
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        NoteSquareActivity.start(fragment.getActivity());
    }
}
