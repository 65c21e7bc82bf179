/*
 * Maps an upload's ActionResult to true when it is non-null and false otherwise, which gives
 * HistoryUploader its Boolean.
 */
package app.business;

import app.home.model.ActionResult;

public class NonNullPredicate implements io.reactivex.functions.Function<ActionResult, Boolean> {

    public NonNullPredicate(HistoryUploader uploader) {
    }

    @Override
    public Boolean apply(ActionResult result) {
        return result != null;
    }
}
