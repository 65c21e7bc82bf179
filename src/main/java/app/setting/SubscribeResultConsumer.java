package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class SubscribeResultConsumer implements Consumer {

    public final AlbumSubscribeViewModel owner;

    public SubscribeResultConsumer(AlbumSubscribeViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void accept(Object o) {
        // The owner's like flag is set first, then the same value goes to collectResult
        // wrapped in Resource.success.
        Boolean subscribed = (Boolean) o;
        owner.like = subscribed;
        owner.collectResult.postValue(Resource.success(subscribed));
    }
}
