/*
 * Handles a failed subscription deletion by logging the throwable, then passing the application,
 * the delete-failed string resource and the owner's subscribeResult to AppUtils.showStringError.
 */
package app.setting;

import com.miroria.wearkid.pro.R;

import io.reactivex.functions.Consumer;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;

public class DeleteSubscribeErrorConsumer implements Consumer<Throwable> {

    public final AlbumSubscribeViewModel owner;

    public DeleteSubscribeErrorConsumer(AlbumSubscribeViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        AppUtils.showStringError(owner.getApplication(), R.string.tip_del_subscribe_fail,
                owner.subscribeResult);
    }
}
