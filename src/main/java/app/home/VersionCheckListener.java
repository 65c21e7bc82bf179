/*
 * When configuration arrives, decides whether to check for an app upgrade or go straight to the
 * screen pop. Without upgrade data, or when the last check was 86400 seconds ago or less, it calls
 * loadScreenPop directly. Otherwise it requests UpgradeApi.checkVersion and leaves the next step
 * to the success and error consumers.
 */
package app.home;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;
import app.config.ConfigureUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.UpgradeApi;
import app.log.Logger2;
import app.util2.SpUtils;
import com.miroria.wearkid.receiver.RequestConfigSuccessReceiver;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class VersionCheckListener implements RequestConfigSuccessReceiver.RequestConfigListener {

    public final BaseHomeActivity activity;

    public VersionCheckListener(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigSuccess() {
        HomeViewModel viewModel = (HomeViewModel) activity.viewModel;
        Logger2.warn("HomeViewModel", "upgrade is checking");
        if (!ConfigureUtils.hasUpgradeData()) {
            Logger2.warn("HomeViewModel", "no upgrade data");
            viewModel.loadScreenPop();
        } else {
            // last_time is compared in seconds; a missing value gives 0, so with no stored time
            // the check always runs.
            long lastTime = SpUtils.getInstance("checkVersionInfo").mPrefs.getLong("last_time", 0L);
            // Check for an upgrade at most once a day
            if (System.currentTimeMillis() / 1000L - lastTime <= 86400L) {
                TimestampViewModel.logDebug("check version upgrade no need");
                viewModel.loadScreenPop();
            } else {
                // Reached when more than 86400 seconds have passed, for example last_time 100000
                // and now 186401. LoadingConsumer runs on subscribe, and DataExtractor maps the
                // response before the consumers get it.
                io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(UpgradeApi.class).checkVersion()
                        .doOnSubscribe(new LoadingConsumer(viewModel)).map(new DataExtractor(viewModel)))
                        .subscribe(new CheckVersionSuccessConsumer(viewModel), new LoadErrorConsumer(viewModel));
                viewModel.disposables.add(disposable);
            }
        }
    }
}
