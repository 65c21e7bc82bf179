/*
 * Coordinates the sign-in feature for one lifecycle owner: it creates the SignInViewModel,
 * attaches three observers to its LiveData, and owns the sign-in and award dialogs they update.
 * showSignInDialog replaces any open dialog and asks the view model for the calendar, which
 * CalendarObserver binds. A status-1 sign-in result reaches showAward, which either opens the QR
 * page or shows an award dialog that a five-second timer closes through vipStatus. The view
 * model's subscription field is shared state: the timer is stored there and both dismiss listeners
 * cancel it.
 */
package app.signin;

import android.app.Activity;
import android.app.Application;

import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import androidx.lifecycle.LifecycleOwner;
import app.utils.CommonUtils;

import app.text.AppUtils;
import app.home.model.SignInCalendar;
import app.home.model.SignInResult;
import app.integral.base.ViewModelHelper;
import app.resources2.TimestampViewModel;
import app.signin.dialog.SignInDialogWithHeader;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import app.barrage.widget.DialogUtils;
import award.dialog.AwardNoteWideDialog;
import award.dialog.config.AwardNoteConfig;

import java.util.concurrent.TimeUnit;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * 签到组件业务逻辑层
 */
public class SignInHelper extends ViewModelHelper {

    /**
     * Taken once at construction; when null, showSignInDialog still queries the calendar but
     * creates no dialog, and showAward skips the QR page.
     */
    public final Activity activity;

    public SignInDialogWithHeader signInDialog; // 签到弹窗
    public AwardNoteWideDialog awardDialog;
    // 个人信息Fragment引用
    public UserInfoHost viewHost;

    // 签到结果监听器
    public SignInListener listener;

    // 用户VIP状态，用于签到埋点
    public boolean vip;

    public SignInHelper(LifecycleOwner owner) {
        super(owner);
        activity = getActivity();
    }

    @Override
    public TimestampViewModel createViewModel() {
        // Built on the application context, so the view model keeps no activity reference.
        return new SignInViewModel((Application) ContextUtils.appContext);
    }

    /**
     * 把观察者绑定给VM
     */
    public void observeViewModel() {
        ((SignInViewModel) viewModel).calendarResource.observe(owner, new CalendarObserver(this));

        ((SignInViewModel) viewModel).signInResource.observe(owner, new SignInObserver(this));

        ((SignInViewModel) viewModel).vipStatus.observe(owner, new AwardDialogObserver(this));
    }


    /**
     * 显示签到弹窗（显示后自动检查签到状态）
     */
    public void showSignInDialog() {
        // 关闭旧弹窗并取消计时
        DialogUtils.dismiss(signInDialog);
        // Stops a pending award close timer from firing after the old dialog is gone.
        CommonUtils.disposeQuietly(((SignInViewModel) viewModel).subscription);
        if (activity != null) {
            SignInDialogCallback callback = new SignInDialogCallback(this);
            // With an invalid activity, dialog stays null, signInDialog is cleared to null and
            // only the calendar query below runs.
            boolean invalid = DialogUtils.isActivityInvalid(activity);
            SignInDialogWithHeader dialog = null;
            if (!invalid) {
                // 创建弹窗
                dialog = new SignInDialogWithHeader(activity);
                dialog.presenter = callback;
                dialog.show();
                if (!AppUtils.isNullOrEmpty(null)) {
                    // 初始化日历数据
                    dialog.bindSignInData(0L, 0, null);
                }
                // Order matters: setOnDismissListener runs after register, so
                // SignInDialogDismissListener is the listener that stays.
                DialogUtils.register(dialog);
            }
            signInDialog = dialog;
            if (dialog != null) {
                dialog.setOnDismissListener(new SignInDialogDismissListener(this));
            }
        }
        // 检查签到状态
        ((SignInViewModel) viewModel).checkSignIn();
    }

    /**
     * Nothing happens unless both calendar and award are present. An award carrying an activity
     * shows a toast and opens the QR page with its URL and QR text instead of any dialog.
     */
    public void showAward(SignInResult awardStatus) {
        // 显示奖品弹窗
        if (awardStatus != null
                && awardStatus.getCalendar() != null
                && awardStatus.getAward() != null) {
            if (awardStatus.getAward().getActivity() != null) {
                ToastUtils.showToast("签到成功", 0);
                // 跳二维码页面
                if (activity != null) {
                    AppUtils.recordClick(55607);
                    QrCodeActivity.launch(activity, awardStatus.getAward().getActivity().getActivityUrl(),
                            awardStatus.getAward().getActivity().getActivityQrText(), "");
                }
                return;
            }

            String awardContent = awardStatus.getAward().getAwardReceivedText();
            SignInCalendar.CalendarDay calendar = awardStatus.getCalendar();
            AwardNoteWideDialog dialog = null;
            if (!DialogUtils.isActivityInvalid(activity)) {
                // 显示奖品弹窗
                AwardNoteConfig.Builder builder = new AwardNoteConfig.Builder(3, awardContent);
                builder.imageUrl = calendar.getAwardImgUrl();
                AwardNoteConfig config = builder.build();
                dialog = new AwardNoteWideDialog(activity, config);
                dialog.show();
                DialogUtils.register(dialog);
            }
            // Cleared to null when the activity is invalid, so AwardDialogObserver then has
            // nothing to dismiss.
            awardDialog = dialog;

            // 5秒后自动关闭奖品弹窗
            if (dialog != null) {
                SignInViewModel signInViewModel = (SignInViewModel) viewModel;
                // The previous subscription goes to CommonUtils.disposeQuietly first, so subscription only ever refers to
                // the newest close timer.
                CommonUtils.disposeQuietly(signInViewModel.subscription);
                // Single.just(1).delay(5 seconds) emits 1 once; VipStatusConsumer posts it to
                // vipStatus, which AwardDialogObserver turns into a dismiss.
                Disposable timer = signInViewModel.subscription = AppUtils.applySchedulers(Single.just(1).delay(5L, TimeUnit.SECONDS))
                        .subscribe(new VipStatusConsumer(signInViewModel));
                // Kept in disposables as well as in subscription, so it can go with the view
                // model's other work or alone when the dialog closes.
                signInViewModel.disposables.add(timer);
                // Set after the timer starts, so any dismiss finds the current subscription to
                // cancel.
                awardDialog.setOnDismissListener(new AwardDialogDismissListener(this));
            }
        }
    }
}
