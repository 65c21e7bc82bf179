package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Posts a loading state when the track list request is subscribed.
 */
public class LoadingStartConsumer implements Consumer<Disposable> {
    public final PlayViewModel trackLoader;

    public LoadingStartConsumer(PlayViewModel trackLoader) {
        this.trackLoader = trackLoader;
    }

    @Override
    public void accept(Disposable disposable) {
        trackLoader.albumLiveData.postValue(Resource.loading());
    }

}
