package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import io.reactivex.functions.Consumer;

/**
 * The server took the skin choice: the package is marked ready and handed to the apply step.
 */
public class SkinUseSuccessHandler implements Consumer<ApiResponse> {

    public final SkinViewModel viewModel;
    public final SkinPackage packageInfo;

    public SkinUseSuccessHandler(SkinViewModel viewModel, SkinPackage packageInfo) {
        this.viewModel = viewModel;
        this.packageInfo = packageInfo;
    }

    @Override
    public void accept(ApiResponse response) {
        packageInfo.downloaded = true;
        viewModel.purchaseLiveData.postValue(Resource.success(packageInfo));
    }
}
