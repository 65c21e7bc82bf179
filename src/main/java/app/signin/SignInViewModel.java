package app.signin;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import d.o.p_2;
import rx.transform.IoMainTransformer;

import app.business.AppUtils;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.home.model.SignInCalendar;
import app.home.model.SignInStatus2;
import app.player.session.PlayerRegistry;
import app.resources2.TimestampViewModel;
import app.util2.ContextUtils;
import app.wear.api.SignInApi;

/**
 * calendarResource feeds CalendarObserver and signInResource feeds SignInObserver. vipStatus only
 * signals that the award dialog's close timer has fired.
 */
public class SignInViewModel extends TimestampViewModel {
    // *********************** 签到日历信息 ***********************

    // 日历和签到数据
    public final p_2<Resource<SignInCalendar>> calendarResource = new p_2<>();

    // *********************** 签到结果-签到响应数据 ***********************

    // 签到响应数据
    public final p_2<Resource<SignInStatus2>> signInResource = new p_2<>();

    // 奖品弹窗关闭计时订阅
    public g.a.u.b subscription;

    // *********************** 奖品弹窗关闭通知 ***********************

    // 计时结束通知
    public final p_2<Integer> vipStatus = new p_2<>();

    public SignInViewModel(Application application) {
        super(application);
    }

    // *********************** 签到日历 ***********************

    /**
     * 查询签到日历
     */
    public void checkSignIn() {
        // When offline, an error is posted at once, which CalendarObserver turns into the server
        // toast and a dialog dismiss.
        if(!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            calendarResource.i(Resource.error(""));
            logError("checkSignIn: 网络不可用");
            return;
        }
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final SignInApi api = ApiClientFactory.createService(SignInApi.class);
        // 观察日历
        final g.a.u.b d = api.getSignInCalendar(userInfo.uid)
                .j(response -> (SignInCalendar) ((ApiResponse) response).getData())
                .b(new IoMainTransformer())
                .n(result -> {
            SignInCalendar calendar = (SignInCalendar) result;
            // A null calendar or an empty getNewCalendar() list is posted as an error, the same as
            // a failed request.
            if (calendar != null && !AppUtils.isNullOrEmpty(calendar.getNewCalendar())) {
                // 设置日历
                calendarResource.i(Resource.success(calendar));
                // 上报有数埋点
                YouShuManager.report(YouShuManager.buildTrace("签到页面", true).getTranceContent());
            } else {
                calendarResource.i(Resource.error(""));
            }
        }, error -> {
            Throwable throwable = (Throwable) error;
            logThrowable(throwable);
            YouShuManager.report(YouShuManager.buildErrorTrace("签到页面", false, throwable).getTranceContent());
            // Every error path posts an empty message; CalendarObserver only checks the status.
            calendarResource.i(Resource.error(""));
        });
        disposables.c(d);
    }
}
