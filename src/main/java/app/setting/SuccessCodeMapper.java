/*
 * Maps an ActionResult to a Boolean that is true only when its code is 0; any other code reads as
 * failure.
 */
package app.setting;

import io.reactivex.functions.Function;

import app.home.model.ActionResult;

public class SuccessCodeMapper implements Function {

    public SuccessCodeMapper(AlbumSubscribeViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) {
        ActionResult actionResult = (ActionResult) o;
        return actionResult.getCode() == 0;
    }
}
