/*
 * Completes a sign-in result by attaching the calendar day and consecutive-day count captured at
 * construction, then posts it as a success on signInResource, where SignInObserver handles it.
 */
package app.signin;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import app.home.model.SignInCalendar;
import app.home.model.SignInResult;

/**
 * 签到请求成功，附上日历信息后下发
 */
public class CalendarSignInConsumer implements Consumer {

    private final SignInViewModel viewModel;
    private final SignInCalendar.CalendarDay calendar;
    private final int consecutiveDays;

    public
    CalendarSignInConsumer(SignInViewModel viewModel, SignInCalendar.CalendarDay calendar, int consecutiveDays) {
        this.viewModel = viewModel;
        this.calendar = calendar;
        this.consecutiveDays = consecutiveDays;
    }

    @Override
    public void accept(Object o) {
        // The upstream must emit a SignInResult or this cast throws; postValue lets it run off the
        // main thread.
        SignInResult awardStatus = (SignInResult) o;
        // 给领取状态挂上日历信息
        awardStatus.setCalendar(calendar);
        awardStatus.setConsecutiveDays(consecutiveDays);
        // 下发领取状态信息
        viewModel.signInResource.postValue(Resource.success(awardStatus));
    }
}
