/*
 * Passes a true bought flag through and throws NotBoughtException on false, so an unbought item
 * ends the stream with that error.
 */
package app.play.flow;

import com.miroria.wearkid.core.exception.NotBoughtException;

import io.reactivex.functions.Function;

public final class NotBoughtChecker implements Function<Boolean, Boolean> {

    public NotBoughtChecker(ChargeCheckMapper function) {
    }

    @Override
    public Boolean apply(Boolean aBoolean)
            throws NotBoughtException {
        if (aBoolean) {
            return true;
        } else {
            throw new NotBoughtException();
        }
    }
}
