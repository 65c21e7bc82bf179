/*
 * Lets a true purchase flag pass through and turns false into DualNotBoughtException, so an
 * unbought dual album fails the stream.
 */
package app.play.flow;

import com.miroria.wearkid.core.exception.DualNotBoughtException;

import io.reactivex.functions.Function;

public final class DualPurchaseChecker implements Function<Boolean, Boolean> {

    @Override
    public Boolean apply(Boolean aBoolean) throws DualNotBoughtException {
        if (aBoolean) {
            return true;
        } else {
            throw new DualNotBoughtException();
        }
    }
}
