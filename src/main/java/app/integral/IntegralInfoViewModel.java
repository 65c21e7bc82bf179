/*
 * Holds the integral live data and the state that paces repeated integral requests.
 * updateNoteNumberInterval applies a back-off: each result equal to the previous one adds 20
 * seconds to the wait, while a changed value or reaching the ten-minute cap resets the wait to 10
 * seconds.
 */
package app.integral;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.log.Logger2;
import app.home.model.UserIntegral;
import app.resources2.TimestampViewModel;

public class IntegralInfoViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<UserIntegral>> integralLiveData = new MutableLiveData<>();

    /**
     * Milliseconds IntegralHelper waits between refreshes; it starts at 10000 and grows in steps
     * of 20000.
     */
    public long updateInterval = 10000L;

    /**
     * Set at construction, so the first refresh waits a full interval.
     */
    public long lastUpdateTime = System.currentTimeMillis();

    /**
     * Starts at 0, so a first non-zero result counts as a change.
     */
    public long lastNoteNumber;

    public io.reactivex.disposables.Disposable updateDisposable;

    public IntegralInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Example: interval 30000 with last 5 and new 5 gives 50000, while new 7 resets it to 10000. A
     * null result leaves all state unchanged.
     */
    public static void updateNoteNumberInterval(IntegralInfoViewModel viewModel, UserIntegral userInfo) {
        if (userInfo == null) {
            return;
        }
        long current = userInfo.getIntegral();
        if (viewModel.lastNoteNumber != current) {
            // note number update, recompute update interval
            Logger2.info("IntegralInfoViewModel", "note number update, lastNoteNumber =",
                    viewModel.lastNoteNumber, ", currentNoteNumber =", current);
            viewModel.resetUpdateInterval();
        } else {
            // delay update time
            viewModel.updateInterval += 20000L;
            Logger2.info("IntegralInfoViewModel", "note number equals, delay interval =",
                    viewModel.updateInterval);
            // Stepping by 20000 from 10000, this check first holds at 610000, so the largest
            // interval actually kept is 590000.
            if (viewModel.updateInterval >= 600000L) {
                // reset to init interval
                viewModel.resetUpdateInterval();
                Logger2.info("IntegralInfoViewModel",
                             "current interval greater than max interval, reset interval =",
                             viewModel.updateInterval);
            }
        }
        viewModel.lastNoteNumber = current;
    }

    public void resetUpdateInterval() {
        Logger2.info("IntegralInfoViewModel", "reset update note number interval");
        updateInterval = 10000L;
    }
}
