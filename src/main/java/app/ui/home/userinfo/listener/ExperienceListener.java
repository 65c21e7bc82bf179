/*
 * Ties an experience-change receiver callback to a user info fragment. It stores the fragment and
 * overrides no methods.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.receiver.ExperienceChangedReceiver;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

public class ExperienceListener implements ExperienceChangedReceiver.ExperienceChangedListener {

    public final BaseUserInfoFragment fragment;

    public ExperienceListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }
}
