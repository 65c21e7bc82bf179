/*
 * Applies login-state changes to the user-info fragment, and every non-null value first refreshes
 * the login views. A true value stops the QR login MQ and reloads user info. False or null data is
 * handled as logged out: a new login QR code is requested, the MQ session id and daily-task
 * preferences are cleared, six divider views are hidden, default views are restored and the
 * profile scrolls to the top.
 */
package app.ui.home.userinfo.listener;

import app.ui.binding.UserProfileBaseBinding;
import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.mq.MqService;
import app.log.Logger2;
import app.util2.SpUtils;

public class LoginStateObserver implements Observer<Resource<Boolean>> {

    public final BaseUserInfoFragment fragment;

    public LoginStateObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Boolean> booleanResource) {
        Logger2.debug(fragment.tag, "observeLogin");
        if (booleanResource == null) {
            return;
        }
        fragment.updateLoginViews();
        // Null data counts as logged out, the same as false.
        if (booleanResource.data != null ? booleanResource.data : false) {
            //登录成功
            ((UserInfoViewModel) fragment.viewModel).stopMq();
            fragment.refreshUserInfo();
        } else {
            fragment.requestLoginQrCode();
            MqService.sessionId = "";
            SpUtils.getInstance("daily_complete_task").clear();
            ((UserProfileBaseBinding) fragment.binding).divider8.setVisibility(View.GONE);
            ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.GONE);
            ((UserProfileBaseBinding) fragment.binding).divider3.setVisibility(View.GONE);
            ((UserProfileBaseBinding) fragment.binding).divider4.setVisibility(View.GONE);
            ((UserProfileBaseBinding) fragment.binding).divider7.setVisibility(View.GONE);
            ((UserProfileBaseBinding) fragment.binding).divider6.setVisibility(View.GONE);
            fragment.resetDefaultViews();
            ((UserProfileBaseBinding) fragment.binding).profileScroll.scrollTo(0, 0);
        }
    }
}
