/*
 * The last step of PlayAuthFunction's chain. A VIP user (true) passes as true, and otherwise the
 * purchase flag for the function's album and track decides the result.
 */
package app.play.flow;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class RetryAuthMapper implements Function {
    public final PlayAuthFunction authFunction;

    public RetryAuthMapper(PlayAuthFunction authFunction) {
        this.authFunction = authFunction;
    }

    @Override
    public Object apply(Object o) {
        if (!(boolean) o) {
            return PlayViewModel.fetchPurchaseFlag(authFunction.albumId, authFunction.trackId);
        }
        return Single.just(Boolean.TRUE);
    }
}
