/*
 * Holds the sign-in feature's LiveData and runs the calendar query. checkSignIn fetches the
 * current user's calendar, maps the API response to SignInCalendar and posts success or error on
 * calendarResource. signInResource is fed by the consumer classes, and vipStatus by the award
 * timer. subscription holds the newest award-dialog close timer, shared with SignInHelper and the
 * dismiss listeners, while disposables collects the calendar requests and the timer.
 */
package app.signin;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;
import rx.transform.IoMainTransformer;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.home.model.SignInCalendar;
import app.home.model.SignInResult;
import app.player.session.PlayerRegistry;
import app.resources2.TimestampViewModel;
import app.util2.ContextUtils;
import app.wear.api.SignInApi;
import io.reactivex.disposables.Disposable;

public class SignInViewModel extends TimestampViewModel {
    // *********************** 签到日历信息 ***********************

    // 日历和签到数据
    public final MutableLiveData<Resource<SignInCalendar>> calendarResource = new MutableLiveData<>();

    // *********************** 签到结果-签到响应数据 ***********************

    // 签到响应数据
    public final MutableLiveData<Resource<SignInResult>> signInResource = new MutableLiveData<>();

    // 奖品弹窗关闭计时订阅
    public Disposable subscription;

    // *********************** 奖品弹窗关闭通知 ***********************

    // 计时结束通知
    public final MutableLiveData<Integer> vipStatus = new MutableLiveData<>();

    public SignInViewModel(Application application) {
        super(application);
    }

    // *********************** 签到日历 ***********************

    /**
     * 查询签到日历
     */
    public void checkSignIn() {
        // Without a network an error is posted at once, so CalendarObserver closes the dialog and
        // shows the server toast instead of waiting on a request.
        if(!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            calendarResource.postValue(Resource.error(""));
            logError("checkSignIn: 网络不可用");
            return;
        }
        // Expects a current user; the session's uid selects whose calendar is fetched.
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        final SignInApi api = ApiClientFactory.createService(SignInApi.class);
        // 观察日历
        final Disposable d = api.getSignInCalendar(userInfo.uid)
                .map(response -> (SignInCalendar) ((ApiResponse) response).getData())
                .compose(new IoMainTransformer())
                .subscribe(result -> {
            SignInCalendar calendar = (SignInCalendar) result;
            // Success needs a non-null calendar with a non-empty new calendar list; an empty list
            // is posted as an error, which closes the dialog.
            if (calendar != null && !AppUtils.isNullOrEmpty(calendar.getNewCalendar())) {
                // 设置日历
                calendarResource.postValue(Resource.success(calendar));
                // 上报有数埋点
                YouShuManager.logPageError(YouShuManager.createPageLoadModel("签到页面", true).getTranceContent());
            } else {
                calendarResource.postValue(Resource.error(""));
            }
        }, error -> {
            // Any request or mapping failure, including a ClassCastException from the map step, is
            // logged, reported as a page load error and posted as an error Resource.
            Throwable throwable = (Throwable) error;
            logThrowable(throwable);
            YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("签到页面", false, throwable).getTranceContent());
            calendarResource.postValue(Resource.error(""));
        });
        // Each call adds one more subscription; earlier requests are not cancelled here.
        disposables.add(d);
    }
}
