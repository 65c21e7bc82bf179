/*
 * Logs a failed avatar frame exchange and reports it into the frame view model's exchangeResult.
 * An ApiException goes through postError with its own code and message. Any other throwable is
 * reported with the fixed exchange failure string.
 */
package app.wear.kid.ui.avatar;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.pro.R;
import io.reactivex.functions.Consumer;

public class AvatarFrameExchangeErrorConsumer implements Consumer<Throwable> {

    public final AvatarFrameViewModel viewModel;

    public AvatarFrameExchangeErrorConsumer(AvatarFrameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        if (throwable instanceof ApiException) {
            AppUtils.postError(throwable, viewModel.exchangeResult);
        } else {
            AppUtils.showStringError(viewModel.getApplication(),
                    R.string.tip_note_exchange_failure, viewModel.exchangeResult);
        }
    }
}
