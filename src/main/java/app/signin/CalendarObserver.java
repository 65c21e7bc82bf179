/*
 * Turns each calendarResource update from SignInViewModel.checkSignIn into UI. A usable calendar
 * shows the profile hint when the latest sign-in day has passed, then fills the sign-in dialog
 * with the date, streak and days. Any failure closes the dialog and cancels the award timer. The
 * dialog and host come from the shared SignInHelper, so either may be null.
 */
package app.signin;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import androidx.lifecycle.Observer;
import app.utils.CommonUtils;

import app.home.model.SignInCalendar;
import app.home.model.SignInStatus;
import app.ui.binding.UserProfileBaseBinding;
import app.ui.home.userinfo.listener.ActionListener;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.barrage.widget.DialogUtils;

import java.util.List;

// *********************** 签到日历观察者 ***********************

public class CalendarObserver implements Observer {

    private final SignInHelper helper;

    public CalendarObserver(SignInHelper helper) {
        this.helper = helper;
    }

    /**
     * Receives calendarResource updates and ignores a null value. A non-success status, missing
     * data or a failed check() shows the server toast, dismisses the sign-in dialog and hands the
     * award timer subscription to CommonUtils.disposeQuietly.
     */
    @Override
    public void onChanged(Object o) {
        Resource<SignInCalendar> resource = (Resource<SignInCalendar>) o;
        if (resource == null) {
            return;
        }
        // Posted errors such as the offline case in checkSignIn land here, as does data whose
        // check() fails; returning keeps stale or partial data out of the dialog.
        if (resource.status != Resource.Status.SUCCESS
                || resource.data == null
                || !resource.data.check()) {
            // 错误状态，提示用户服务器开小差了
            ToastUtils.showShort(R.string.tip_server_over);
            // 取消订阅，关闭弹窗
            DialogUtils.dismiss(helper.signInDialog);
            CommonUtils.disposeQuietly(((SignInViewModel) helper.viewModel).subscription);
            return;
        }

        // 日历数据回调
        final List<SignInCalendar.CalendarDay> calendarDays = resource.data.getNewCalendar();

        // 签到数据回调
        final SignInStatus userSignIn = resource.data.getUserSignIn();

        // A missing userSignIn leaves both the hint and the dialog untouched even though the
        // calendar itself was valid.
        if (userSignIn != null) {
            // 如果最近签到日期已过去，则显示提示文本
            if (DateUtils.isDayPassed(userSignIn.getLatestDate())) {
                // The hint lives in the host fragment's binding, reached by casting viewHost to
                // ActionListener.
                if (helper.viewHost != null) {
                    ((UserProfileBaseBinding) ((ActionListener) helper.viewHost).fragment.binding)
                            .fansCountText.setVisibility(View.VISIBLE);
                }
            }
            // 初始化数据
            if (helper.signInDialog != null) {
                // The dialog receives the latest sign-in date, the consecutive-day count and the
                // new calendar list in one call.
                helper.signInDialog.bindSignInData(userSignIn.getLatestDate(), userSignIn.getConsecutiveDays(), calendarDays);
            }
        }
    }

}
