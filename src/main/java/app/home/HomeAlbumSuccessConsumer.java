/*
 * Success branch of the album request: posts the first AlbumInfo of the list as a success Resource
 * to albumInfoResult, or an error Resource when AppUtils.isNullOrEmpty reports the list empty.
 */
package app.home;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.text.AppUtils;

public class HomeAlbumSuccessConsumer implements io.reactivex.functions.Consumer {

    public final BaseHomeViewModel viewModel;

    public HomeAlbumSuccessConsumer(BaseHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        // With a list of three albums only index 0 is posted; the others are dropped.
        if (!AppUtils.isNullOrEmpty(list)) {
            viewModel.albumInfoResult.postValue(Resource.success((AlbumInfo) list.get(0)));
        } else {
            viewModel.albumInfoResult.postValue(Resource.error(""));
        }
    }
}
