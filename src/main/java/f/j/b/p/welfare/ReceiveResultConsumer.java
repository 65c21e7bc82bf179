package f.j.b.p.welfare;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ActionResult;
import app.home.model.ActivityResponse.Result.ActivityEntity.FreeActivityAlbum;

import g.a.w.e_2;

public class ReceiveResultConsumer implements e_2 {
    public final WelfareViewModel viewModel;
    public final FreeActivityAlbum album;

    public ReceiveResultConsumer(WelfareViewModel viewModel, FreeActivityAlbum album) {
        this.viewModel = viewModel;
        this.album = album;
    }

    @Override public void accept(Object o) {
        ActionResult result = (ActionResult) o;
        // Code 0 passes on this same album instance, which the receive observer matches by
        // reference. Code 3 carries the server message. Any other code sends a null message, so
        // the generic failure text is shown.
        if (result.getCode() == 0) {                              // 领取成功
            viewModel.receiveResource.i(Resource.success(album));
        } else {
            if (result.getCode() == 3) {
                viewModel.receiveResource.i(Resource.error(result.getMsg()));
            } else {
                viewModel.receiveResource.i(Resource.error(null));
            }
        }
    }
}
