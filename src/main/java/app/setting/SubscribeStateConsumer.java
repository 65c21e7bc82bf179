package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import app.home.model.ApiResponse;

public class SubscribeStateConsumer implements Consumer {
    public final AlbumSubscribeViewModel owner;
    public final boolean enabled;
    public SubscribeStateConsumer(AlbumSubscribeViewModel viewModel, boolean enable) {
        this.owner = viewModel;
        this.enabled = enable;
    }

    @Override
    public void accept(Object o) {
        ApiResponse response = (ApiResponse) o;
        // The response content is ignored: any emission sets owner.like to the requested enabled
        // value and reports it through likeResult.
        owner.like = enabled;
        owner.likeResult.postValue(Resource.success(owner.like));
    }
}
