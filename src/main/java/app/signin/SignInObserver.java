/*
 * Reacts to each signInResource update. Any status but LOADING first swaps the sign-in dialog from
 * its loading view to the date and list. For SUCCESS, status 2 means already signed in, and status
 * 1 sends a trace event, starts the award flow, reloads the calendar and notifies the listener.
 * ERROR shows an error toast and notifies the listener.
 */
package app.signin;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import androidx.lifecycle.Observer;

import app.text.AppUtils;
import app.home.model.SignInResult;
import app.ui.binding.UserProfileBaseBinding;
import app.ui.home.userinfo.listener.ActionListener;
import app.util2.ToastUtils;
import app.analytics.PageEvent;
import app.log.Logger2;

public class SignInObserver implements Observer {

    private final SignInHelper helper;

    public SignInObserver(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        Resource<SignInResult> resource = (Resource<SignInResult>) o;
        // 重置UI状态
        if (helper.signInDialog != null && resource.status != Resource.Status.LOADING) {
            // Only unknown results toast here; success and error feedback come from the status branches below.
            if (resource.status != Resource.Status.SUCCESS && resource.status != Resource.Status.ERROR) {
                // 签到失败提示
                ToastUtils.showShort(R.string.sign_in_fail);
            }
            // These visibility changes run for SUCCESS, ERROR and any other non-LOADING status, so
            // the dialog leaves its loading state even when the result is unusable.
            helper.signInDialog.loadingView.setVisibility(View.GONE);
            helper.signInDialog.dateText.setVisibility(View.VISIBLE);
            helper.signInDialog.listContainer.setVisibility(View.VISIBLE);
        }

        if (resource.status == Resource.Status.SUCCESS) {
            // A SUCCESS with no data stops after the dialog reset above, so neither the hint nor
            // the listener is touched.
            if (resource.data == null) {
                return;
            }
            // 隐藏提示文本
            if (helper.viewHost != null) {
                ((UserProfileBaseBinding) ((ActionListener) helper.viewHost).fragment.binding)
                        .fansCountText.setVisibility(View.GONE);
            }
            // Status values other than 1 and 2 fall through with no toast or callback.
            if (resource.data.getStatus() == 2) {
                // 今天已签到
                ToastUtils.showShort(R.string.today_already_sign_in);

                if (helper.listener != null) {
                    helper.listener.onAlreadySignedIn();
                }
            } else if (resource.data.getStatus() == 1) {
                // 签到成功
                PageEvent.Builder builder = AppUtils.newTraceEvent(46433);
                // The event reports the day count plus one: getConsecutiveDays() of 4 is sent as
                // "5". vip is sent as "true" or "false".
                builder.putExtra("consecutiveDays", String.valueOf(resource.data.getConsecutiveDays() + 1));
                builder.putExtra("userVipStatus", String.valueOf(helper.vip));
                builder.build().send();

                // showAward runs first; the calendar query after it then refreshes the sign-in
                // dialog through CalendarObserver.
                helper.showAward(resource.data);

                // 重新查询签到日历
                ((SignInViewModel) helper.viewModel).checkSignIn();

                if (helper.listener != null) {
                    helper.listener.onSignInSuccess();
                }
            }
        } else if (resource.status == Resource.Status.ERROR) {
            // 签到失败
            ToastUtils.showShort(R.string.tip_sign_in_error);
            // A null listener means the failure is only shown as a toast.
            if (helper.listener != null) {
                helper.listener.onSignInFailed();
            }
        } else {
            // LOADING also ends here, so every loading post writes this log.
            Logger2.error("SignInHelper", "unknown status");
        }
    }
}
