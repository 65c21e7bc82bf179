package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * Posts a loading state when the track list request is subscribed.
 */
public class LoadingStartConsumer implements g.a.w.e_2<g.a.u.b> {
    public final AlbumTrackLoader trackLoader;

    public LoadingStartConsumer(AlbumTrackLoader trackLoader) {
        this.trackLoader = trackLoader;
    }

    @Override
    public void accept(g.a.u.b disposable) {
        trackLoader.tracksLiveData.i(Resource.loading());
    }

}
