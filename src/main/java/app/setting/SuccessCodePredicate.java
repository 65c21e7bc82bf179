/*
 * Maps an ActionResult to true only when its code is 0; any other code gives false without
 * throwing.
 */
package app.setting;

import app.home.model.ActionResult;

import io.reactivex.functions.Function;

public class SuccessCodePredicate implements Function<ActionResult, Boolean> {
    public SuccessCodePredicate(AlbumSubscribeViewModel albumSubscribeViewModel) {
    }

    @Override
    public Boolean apply(ActionResult response) {
        return response.getCode()==0;
    }
}
