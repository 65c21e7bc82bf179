/*
 * Loads the user's integral (note) count through an IntegralInfoViewModel and passes results on to
 * a listener. requestIntegral fetches once. updateNoteNumber repeats the fetch on demand, but only
 * after the view model's adaptive interval has passed. observe connects IntegralObserver to the
 * view model's live data, so listenerSlot receives each successful value. Every subscription is
 * added to the view model's disposables, and the refresh request is also kept in updateDisposable
 * so a newer refresh or a stop call can cancel it.
 */
package app.integral;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;

import androidx.lifecycle.LifecycleOwner;
import app.utils.CommonUtils;

import app.text.AppUtils;
import app.business.UserSession;
import app.integral.base.ViewModelHelper;
import app.log.Logger2;
import app.http.client.ApiClientFactory;
import app.wear.api.RankApi;
import app.util2.ContextUtils;
import app.resources2.TimestampViewModel;

public class IntegralHelper extends ViewModelHelper {

    public IntegralListener listenerSlot;

    public IntegralHelper(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public TimestampViewModel createViewModel() {
        return new IntegralInfoViewModel((Application) ContextUtils.appContext);
    }

    /**
     * Expects a logged-in user, since the uid is read from the session's user info. A success goes
     * through IntegralSignInConsumer, which also recomputes the polling interval.
     */
    public void requestIntegral() {
        IntegralInfoViewModel viewModel = (IntegralInfoViewModel) this.viewModel;
        Logger2.info("IntegralInfoViewModel", "reqIntegralInfo");
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        io.reactivex.disposables.Disposable disposable = AppUtils.applyDefaultOptions(ApiClientFactory.createService(RankApi.class)
                .getUserIntegral(userInfo.uid)
                .map(new ResultMapper(viewModel)))
                .subscribe(new IntegralSignInConsumer(viewModel), new IntegralErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
    }

    public void updateNoteNumber(boolean update) {
        if (viewModel == null) {
            return;
        }
        if (update) {
            IntegralInfoViewModel infoViewModel = (IntegralInfoViewModel) viewModel;
            // Throttle example: with updateInterval 10000 and lastUpdateTime set 4000 ms ago, the
            // call only logs. lastUpdateTime is set before the login check, so a call made while
            // logged out still restarts the wait.
            if (System.currentTimeMillis() - infoViewModel.lastUpdateTime < infoViewModel.updateInterval) {
                Logger2.info("IntegralInfoViewModel", "update note number interval not arrive");
            } else {
                infoViewModel.lastUpdateTime = System.currentTimeMillis();
                if (UserSession.getInstance().isLogin()) {
                    // Cancels a refresh still in flight, so at most one periodic request is
                    // pending at a time.
                    CommonUtils.disposeQuietly(infoViewModel.updateDisposable);
                    io.reactivex.disposables.Disposable disposable = infoViewModel.updateDisposable = AppUtils.applyDefaultOptions(
                            ApiClientFactory.createService(RankApi.class)
                                    .getUserIntegral(UserSession.getInstance().getUserInfo().uid)
                                    .map(new IntegralWrapMapper(infoViewModel)))
                            .subscribe(new IntegralUpdateConsumer(infoViewModel), new ErrorLogConsumer(infoViewModel));
                    infoViewModel.disposables.add(disposable);
                }
            }
        } else {
            // Passing false stops a pending refresh but leaves the throttle timestamp unchanged.
            CommonUtils.disposeQuietly(((IntegralInfoViewModel) viewModel).updateDisposable);
        }
    }

    /**
     * The observer is bound to owner's lifecycle, and its results reach listenerSlot only while
     * that owner is active.
     */
    public void observe() {
        ((IntegralInfoViewModel) viewModel).integralLiveData.observe(owner, new IntegralObserver(this));
    }

}
