/*
 * Tracks listening time per user and reports it to StayTimeApi. In single mode (mode 1),
 * saveStatistics stores lastDuration in the history table under a time key. calculateDuration
 * trims a duration by a configured reward threshold below it. uploadDuration sends the result for
 * uid and routes the response to UserPlayDurationMapper and to the reward or error consumer. The
 * single instance lives in InstanceHolder and observes login state from construction.
 */
package app.business;

import android.util.SparseLongArray;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.List;

import app.config.ConfigureUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.StayTimeApi;
import app.log.Logger2;
import app.text.AppUtils;

public class UserPlayDurationBusiness {
    public int mode;

    /**
     * Value written by saveStatistics; only a positive one is saved.
     */
    public int lastDuration;

    /**
     * 0 means uploadDuration sends nothing; UserPlayDurationTask resets it to 0.
     */
    public long uid;

    private UserPlayDurationBusiness() {
        UserSession.getInstance().loginState.observeForever(new StatsObserver(this));
    }

    public final boolean isSingleMode() {
        return mode == 1;
    }

    /**
     * Subtracts the last rewardDurations value, in key order, that is strictly below the input.
     * E.g. values 600, 1200, 1800 and input 1500 give 1500 - 1200 = 300; input 1200 gives 600,
     * since 1200 is not below itself; input 500 gives 500. With no reward durations configured it
     * returns 0.
     */
    public final long calculateDuration(long currentPlayDuration) {
        long calculateDuration = 0;
        if (ConfigureUtils.hasRewardDurations()) {
            SparseLongArray array = ConfigureUtils.rewardDurations;
            int i = 0;
            while (true) {
                if (i >= array.size())
                    break;
                long duration = array.valueAt(i);
                if (duration < currentPlayDuration) {
                    calculateDuration = duration;
                }
                i++;
            }
            Logger2.info("UserPlayDurationBusiness", "currPlayDuration = " + currentPlayDuration + ", calculateDuration = " + calculateDuration + ", result = " + (currentPlayDuration - calculateDuration));
            return currentPlayDuration - calculateDuration;
        }
        return calculateDuration;
    }


    /**
     * Writes only in single mode with a positive lastDuration. It inserts a row for time, or
     * updates the existing one. queue decides whether subscribeOn(Schedulers.io()) is applied before
     * subscribing.
     */
    public final void saveStatistics(long time, boolean queue) {

        // 当前为单人模式并且上一次保存的播放时长大于0
        if (isSingleMode() && lastDuration > 0) {

            // The lookup runs on the calling thread whatever queue is; only the insert or update
            // is moved.
            if (WearDB.getInstance().getHistoryDao().getByTime(time) == null) { // 插入播放时长
                MusicPlayStatisticsInfo musicPlayStatisticsInfo = new MusicPlayStatisticsInfo();
                musicPlayStatisticsInfo.time = time;
                musicPlayStatisticsInfo.userPlayDuration = lastDuration;
                io.reactivex.Single<Long> insertObservable = WearDB.getInstance().getHistoryDao().insert(musicPlayStatisticsInfo); //插入历史记录
                if (queue) {
                    insertObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                } else {
                    insertObservable.subscribe();
                }
            } else { // 更新播放时长
                io.reactivex.Single<Integer> updateObservable = WearDB.getInstance().getHistoryDao().updateUserPlayDuration(time, lastDuration); //更新历史记录
                if (queue) {
                    updateObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                } else {
                    updateObservable.subscribe();
                }
            }
        }

    }

    /**
     * Deletes every row getBeforeTime returns, each by its own time. Null entries are skipped.
     */
    public static void deleteStatistics(UserPlayDurationBusiness business, long time) {
        List<MusicPlayStatisticsInfo> infos = WearDB.getInstance().getHistoryDao().getBeforeTime(time);
        // A null or empty result deletes nothing.
        if (!AppUtils.isNullOrEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                MusicPlayStatisticsInfo info = infos.get(i);
                if (info != null) {
                    WearDB.getInstance().getHistoryDao().deleteByTime(info.time);
                }
            }
        }
    }

    public static void uploadDuration(UserPlayDurationBusiness owner, long duration, long time, boolean clearOnApply) {
        // uid is read when the call is made, so clearing it afterwards does not change a request
        // already built.
        if (owner.uid == 0L) {
            Logger2.info("UserPlayDurationBusiness", "upload duration uid = 0");
        } else {
            // On success the mapper deletes the row at time if clearOnApply is set and extracts
            // the reward for the consumer to broadcast; failures are only logged.
            ApiClientFactory.createService(StayTimeApi.class)
                    .recordStayTime(owner.uid, duration)
                    .map(new UserPlayDurationMapper(owner, clearOnApply, time))
                    .subscribe(new UserPlayDurationRewardConsumer(owner, duration, clearOnApply, time), new UserPlayDurationErrorConsumer(owner));
        }
    }

    public static final class InstanceHolder {

        /**
         * Created on first access to InstanceHolder, which also starts the login observer.
         */
        public static final UserPlayDurationBusiness INSTANCE = new UserPlayDurationBusiness();
    }
}
