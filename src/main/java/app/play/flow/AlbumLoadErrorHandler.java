/*
 * Handles a failure from album track loading by logging it and posting an error to the loader's
 * albumLiveData. The cause picks the message: TrackUnusableException gives the empty-album tip, a
 * connected network gives the server tip, and no network reports a page-load error to
 * YouShuManager and posts a bare error.
 */
package app.play.flow;

import app.player.session.PlayerRegistry;
import app.resources.StringIds;
import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import com.miroria.wearkid.core.exception.TrackUnusableException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;
import io.reactivex.functions.Consumer;

/**
 * 加载列表时错误处理
 */
public class AlbumLoadErrorHandler implements Consumer {

    public final PlayViewModel loader;

    public AlbumLoadErrorHandler(PlayViewModel loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object o) {
        // The raw Consumer receives Object, so the cast assumes only Throwables are delivered.
        Throwable throwable = (Throwable) o;
        TimestampViewModel.logThrowable(throwable);

        if (throwable instanceof TrackUnusableException) {
            //查询的专辑下可播放内容为空
            AppUtils.showStringError(loader.getApplication(), StringIds.tip_album_is_empty, loader.albumLiveData);
        } else if (PlayerRegistry.isNetworkConnected(loader.getApplication())) {
            //有网络
            AppUtils.showStringError(loader.getApplication(), StringIds.tip_server_over, loader.albumLiveData);
        } else {
            //无网络
            YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("播放器页面", false, throwable).getTranceContent());
            // Only the offline case posts directly; the other two cases hand albumLiveData to
            // AppUtils.showStringError.
            loader.albumLiveData.postValue(Resource.error(""));
        }
    }

}
