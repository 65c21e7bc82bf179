/*
 * Reloads the barrage list for the playing album and track when the observed font result changes.
 * It maps the barrages together with the font path and hands the outcome to the typeface-set and
 * error observers. The subscription is kept in the BarrageViewModel's disposables.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.util2.ContextUtils;

public class BarrageEnterObserver implements androidx.lifecycle.Observer {

    public final BarrageFragment fragment;

    public BarrageEnterObserver(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every emitted result, whatever its status. It re-requests barrages for the playing
     * album and track. The result's font path goes to EmojiBundleMapper.
     */
    @Override public void onChanged(Object o) {
        Resource result = (Resource) o;
        BarrageViewModel viewModel = (BarrageViewModel) fragment.viewModel;
        long albumId = fragment.getPlayingAlbumId();
        // The player's duration is passed as the trackTs argument of requestBarrages.
        long trackTs = PlayerManager.getInstance(ContextUtils.appContext).getDuration();
        long trackId = fragment.getPlayingTrackId();
        // The cast needs data to be a String or null; any other payload type throws
        // ClassCastException here.
        String fontPath = (String) result.data;

        io.reactivex.disposables.Disposable subscribe = AppUtils.applyDefaultOptions(viewModel.requestBarrages(albumId, trackTs, trackId, true)
                .map(new EmojiBundleMapper(viewModel, fontPath)))
                .subscribe(new EmojiTypefaceSetObserver(viewModel), new EmojiLoadErrorObserver(viewModel));

        viewModel.disposables.add(subscribe);
    }
}
