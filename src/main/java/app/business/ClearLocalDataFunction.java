package app.business;

import com.miroria.wearkid.core.db.WearDB;

public class ClearLocalDataFunction implements io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> {
    public ClearLocalDataFunction(PlayRecordTask uploader) {
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) {
        // The statistics table is cleared only when the first flag is true. The second flag is
        // returned unchanged either way.
        if (aBoolean) {
            WearDB.getInstance().getMusicPlayStatisticsDao().deleteEnded();
        }
        return aBoolean2;
    }
}
