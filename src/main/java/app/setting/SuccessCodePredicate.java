package app.setting;

import app.home.model.ActionResult;

import g.a.w.f_2;

/**
 * Maps an action result to true only when its code is 0.
 */
public class SuccessCodePredicate implements f_2<ActionResult, Boolean> {
    public SuccessCodePredicate(AlbumSubscribeViewModel albumSubscribeViewModel) {
    }

    @Override
    public Boolean apply(ActionResult response) {
        return response.getCode()==0;
    }
}
