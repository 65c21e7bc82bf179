/*
 * RxJava success callback for the welfare receive request. It turns the ActionResult code into a
 * success or error resource on the view model's receiveResource.
 */
package f.j.b.p.welfare;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ActionResult;
import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.FreeActivityAlbum;

import io.reactivex.functions.Consumer;

public class ReceiveResultConsumer implements Consumer {
    public final WelfareViewModel viewModel;
    public final FreeActivityAlbum album;

    public ReceiveResultConsumer(WelfareViewModel viewModel, FreeActivityAlbum album) {
        this.viewModel = viewModel;
        this.album = album;
    }

    @Override public void accept(Object o) {
        ActionResult result = (ActionResult) o;
        // On success it posts the album object it was built with. WelfareReceiveObserver matches
        // that object by identity against the adapter's items.
        if (result.getCode() == 0) {                              // 领取成功
            viewModel.receiveResource.postValue(Resource.success(album));
        } else {
            // As in ReceiveErrorConsumer, code 3 carries the server message and every other
            // nonzero code posts a null message.
            if (result.getCode() == 3) {
                viewModel.receiveResource.postValue(Resource.error(result.getMsg()));
            } else {
                viewModel.receiveResource.postValue(Resource.error(null));
            }
        }
    }
}
