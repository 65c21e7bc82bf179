package app.business;

import com.miroria.wearkid.core.db.WearDB;

import app.home.model.ApiResponse;
import app.home.model.PlayDurationReward;

/**
 * Map step after a successful stay-time response: with clearOnApply set it deletes the local row
 * at time, then returns the response data as a PlayDurationReward. Failed requests never reach
 * this step, so their rows stay.
 */
public class UserPlayDurationMapper implements io.reactivex.functions.Function {

    public final boolean clearOnApply;
    public final long time;

    public UserPlayDurationMapper(UserPlayDurationBusiness owner, boolean clearOnApply, long time) {
        this.clearOnApply = clearOnApply;
        this.time = time;
    }

    @Override
    public Object apply(Object param) {
        ApiResponse response = (ApiResponse) param;
        if (clearOnApply) {
            WearDB.getInstance().getHistoryDao().deleteByTime(time).subscribe();
        }
        // A null data value makes RxJava 2 signal an error to the error consumer instead of the
        // reward consumer, after the delete above has already been issued.
        return (PlayDurationReward) response.getData();
    }
};
