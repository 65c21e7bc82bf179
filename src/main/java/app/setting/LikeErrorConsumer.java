package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import app.resources2.TimestampViewModel;

public class LikeErrorConsumer implements Consumer<Throwable> {

    public final AlbumSubscribeViewModel owner;

    public LikeErrorConsumer(AlbumSubscribeViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        // owner.like is left unchanged on failure; likeResult gets an error resource
        // instead.
        owner.likeResult.postValue(Resource.error(""));
    }
}
