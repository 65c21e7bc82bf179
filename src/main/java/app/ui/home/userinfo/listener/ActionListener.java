/*
 * Keeps a reference to a BaseUserInfoFragment as a UserInfoHost and adds no behaviour beyond
 * storing it.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.signin.UserInfoHost;

public class ActionListener implements UserInfoHost {

    public final BaseUserInfoFragment fragment;

    public ActionListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }
}
