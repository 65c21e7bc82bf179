package app.business;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.text.AppUtils;

/**
 * Saves the pending single-mode total, reads it back, uploads what remains after the reward
 * threshold, then leaves single mode. The constructor's duration value is the row's time key for
 * both the save and the read. E.g. a saved 1500 with thresholds 600 and 1200 uploads 300.
 */
public class UserPlayDurationTask implements Runnable {

    public final UserPlayDurationBusiness owner;
    public final long duration;

    public UserPlayDurationTask(UserPlayDurationBusiness owner, long duration) {
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Must run before mode is reset below, since saveStatistics writes only in single mode;
        // queue is false, so the write is subscribed on this thread before the read.
        this.owner.saveStatistics(duration, false);

        List<MusicPlayStatisticsInfo> mList = new ArrayList<MusicPlayStatisticsInfo>(1);
        mList.add(WearDB.getInstance().getHistoryDao().getByTime(duration));
        if (!AppUtils.isNullOrEmpty(mList)) {
            Iterator<MusicPlayStatisticsInfo> iterator = mList.iterator();
            MusicPlayStatisticsInfo info;
            while (iterator.hasNext()) {
                info = iterator.next();
                if (info == null || info.userPlayDuration <= 0) {
                    iterator.remove();
                }
            }
        }
        if (!AppUtils.isNullOrEmpty(mList)) {
            for (MusicPlayStatisticsInfo info : mList) {
                long uploadDuration = this.owner.calculateDuration(info.userPlayDuration);
                if (uploadDuration > 0) {
                    // clearOnApply true deletes the row once the server accepts the upload.
                    UserPlayDurationBusiness.uploadDuration(this.owner, uploadDuration, info.time, true);
                }
            }
        }

        // uploadDuration has already read uid, so this reset does not affect the request.
        this.owner.uid = 0L;
        this.owner.mode = 0;
    }
};
