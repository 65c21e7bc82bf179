/*
 * Logs a failed friend info load and posts an error with an empty message on friendInfoLiveData;
 * the cached friendStatus keeps its previous value, null if none loaded.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * 好友信息失败
 */
public class FriendInfoErrorConsumer implements Consumer<Throwable> {

    public final OthersViewModel viewModel;
    public FriendInfoErrorConsumer(OthersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        this.viewModel.friendInfoLiveData.postValue(Resource.error(""));
    }
}
