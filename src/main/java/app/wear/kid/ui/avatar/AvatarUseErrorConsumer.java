/*
 * Logs a failed avatar use and reports it into useResult. An ApiException, such as the one
 * AvatarChangeFunction throws for a nonzero code, goes through postError. Any other throwable
 * becomes an error with a fixed failure message.
 */
package app.wear.kid.ui.avatar;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;

public class AvatarUseErrorConsumer implements Consumer<Throwable> {

    public final AvatarListViewModel viewModel;

    public AvatarUseErrorConsumer(AvatarListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        if (throwable instanceof ApiException) {
            AppUtils.postError(throwable, viewModel.useResult);
        } else {
            viewModel.useResult.setValue(Resource.error("头像替换失败"));
        }
    }
}
