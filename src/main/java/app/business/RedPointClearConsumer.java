/*
 * Runs after the logout deletion of all red points: it notifies RedPointUpdateObservable so views
 * refresh, then logs how many rows were deleted.
 */
package app.business;

import app.log.Logger2;
import app.redpoint.RedPointUpdateObservable;

public class RedPointClearConsumer implements io.reactivex.functions.Consumer<Integer> {
    public RedPointClearConsumer(RedPointBusiness business) {
    }

    @Override
    public void accept(Integer deleteCount) {
        RedPointUpdateObservable.instance.onRedPointUpdate();
        Logger2.info("RedPointBusiness", "delete all red points, result =", deleteCount);
    }
}
