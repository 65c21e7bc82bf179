package app.integral;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;

import d.o.k_2;
import app.utils.u;

import app.common.util.outline.Outlines;
import app.business.UserManager;
import app.integral.base.ViewModelHelper;
import app.log.Logger2;
import app.http.client.ApiClientFactory;
import app.wear.api.RankApi;
import app.util2.ContextUtils;
import app.resources2.TimestampViewModel;

/**
 * Fetches the user's integral once and polls for changes, using the back-off interval kept in
 * IntegralInfoViewModel.
 */
public class IntegralHelper extends ViewModelHelper {

    public IntegralListener listenerSlot;

    public IntegralHelper(k_2 owner) {
        super(owner);
    }

    @Override
    public TimestampViewModel createViewModel() {
        return new IntegralInfoViewModel((Application) ContextUtils.appContext);
    }

    /**
     * A one-off fetch. IntegralSignInConsumer recomputes the poll interval and then publishes the
     * result.
     */
    public void requestIntegral() {
        IntegralInfoViewModel viewModel = (IntegralInfoViewModel) this.viewModel;
        Logger2.info("IntegralInfoViewModel", "reqIntegralInfo");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        g.a.u.b disposable = Outlines.applyDefaultOptions(ApiClientFactory.createService(RankApi.class)
                .getUserIntegral(userInfo.uid)
                .j(new ResultMapper(viewModel)))
                .n(new IntegralSignInConsumer(viewModel), new IntegralErrorConsumer(viewModel));
        viewModel.disposables.c(disposable);
    }

    public void updateNoteNumber(boolean update) {
        if (viewModel == null) {
            return;
        }
        if (update) {
            IntegralInfoViewModel infoViewModel = (IntegralInfoViewModel) viewModel;
            // Throttled: with updateInterval 10000 and the last attempt 4 seconds ago, nothing is
            // sent.
            if (System.currentTimeMillis() - infoViewModel.lastUpdateTime < infoViewModel.updateInterval) {
                Logger2.info("IntegralInfoViewModel", "update note number interval not arrive");
            } else {
                // The time is stamped before the login check, so a logged-out attempt still starts
                // a full wait.
                infoViewModel.lastUpdateTime = System.currentTimeMillis();
                if (UserManager.getInstance().isLogin()) {
                    // Disposes the previous poll first so that only one poll is pending.
                    u.m(infoViewModel.updateDisposable);
                    g.a.u.b disposable = infoViewModel.updateDisposable = Outlines.applyDefaultOptions(
                            ApiClientFactory.createService(RankApi.class)
                                    .getUserIntegral(UserManager.getInstance().getUserInfo().uid)
                                    .j(new IntegralWrapMapper(infoViewModel)))
                            .n(new IntegralUpdateConsumer(infoViewModel), new ErrorLogConsumer(infoViewModel));
                    infoViewModel.disposables.c(disposable);
                }
            }
        } else {
            // Passing false cancels the pending poll but leaves the timestamp and interval
            // unchanged.
            u.m(((IntegralInfoViewModel) viewModel).updateDisposable);
        }
    }

    public void observe() {
        ((IntegralInfoViewModel) viewModel).integralLiveData.e(owner, new IntegralObserver(this));
    }

}
