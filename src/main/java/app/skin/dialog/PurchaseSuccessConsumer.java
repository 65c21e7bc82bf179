/*
 * On a successful purchase response, marks the captured skin package as just bought and posts it
 * as a success to the purchase LiveData; the response body itself is not read.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import io.reactivex.functions.Consumer;

/**
 * Purchase Success Consumer
 **/

public class PurchaseSuccessConsumer implements Consumer<ApiResponse<?>> {

    public final SkinViewModel viewModel;
    public final SkinPackage skin;

    public PurchaseSuccessConsumer(SkinViewModel h, SkinPackage rh) {
        viewModel = h;
        skin = rh;
    }

    @Override
    public void accept(ApiResponse<?> response) {
        skin.downloaded = true;
        viewModel.purchaseLiveData.postValue(Resource.success(skin));
    }
}
