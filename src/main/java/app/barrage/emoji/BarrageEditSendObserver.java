/*
 * Once the emoji font result arrives, requests barrage templates for the editor's current album
 * and track and turns them into a typeface bundle. The mapper fills the view model's barrageList.
 * The success consumer posts the bundle, and the error consumer falls back to the default texts.
 */
package app.barrage.emoji;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageEditActivity;

import app.http.client.ApiClientFactory;
import app.wear.api.BarrageApi;

import app.text.AppUtils;

import io.reactivex.disposables.Disposable;

public class BarrageEditSendObserver implements Observer {

    private final BarrageEditActivity activity;

    public BarrageEditSendObserver(BarrageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<String> resource = (Resource<String>) o;

        BarrageEditViewModel viewModel = (BarrageEditViewModel) activity.viewModel;
        long albumId = activity.getCurrentAlbumId();
        long trackId = activity.getCurrentTrackId();
        // May be null or empty when no font path came through, in which case createTypeface uses
        // the bundled asset font.
        String fontPath = resource.data;
        Disposable d = AppUtils.applyDefaultOptions(ApiClientFactory.createService(BarrageApi.class)
                .getBarrageTemplates(albumId, trackId).map(new BarrageListMapper(viewModel, fontPath)))
                .subscribe(new DecorationBundleObserver(viewModel), new FallbackBarrageObserver(viewModel, fontPath));
        viewModel.disposables.add(d);
    }
}
