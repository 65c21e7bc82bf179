/*
 * Merges two boolean results: when shouldClear is true it deletes the ended play-statistics rows,
 * on the calling thread, and it returns uploaded unchanged either way.
 */
package app.business;

import com.miroria.wearkid.core.db.WearDB;

public class ClearLocalDataFunction implements io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> {
    public ClearLocalDataFunction(PlayRecordTask task) {
    }

    @Override
    public Boolean apply(Boolean shouldClear, Boolean uploaded) {
        if (shouldClear) {
            WearDB.getInstance().getMusicPlayStatisticsDao().deleteEnded();
        }
        return uploaded;
    }
}
