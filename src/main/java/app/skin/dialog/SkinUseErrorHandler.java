package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

/**
 * The server refused or could not be reached: the apply step gets the error to show.
 */
public class SkinUseErrorHandler implements Consumer<Throwable> {

    public final SkinViewModel viewModel;

    public SkinUseErrorHandler(SkinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.purchaseLiveData.postValue(Resource.<SkinPackage>error("使用皮肤失败，请重试"));
    }
}
