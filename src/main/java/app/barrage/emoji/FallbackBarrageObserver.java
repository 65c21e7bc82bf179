/*
 * Error end of the editor's template request: it logs the failure, fills barrageList with fresh
 * default texts and posts a success bundle, so the editor still works without server templates.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import app.user.model.barrage.BarrageTemplate;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FallbackBarrageObserver implements Consumer {

    private final BarrageEditViewModel viewModel;

    private final String fontPath;

    public FallbackBarrageObserver(BarrageEditViewModel viewModel, String fontPath) {
        this.viewModel = viewModel;
        this.fontPath = fontPath;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        TimestampViewModel.logThrowable(throwable);
        // On a failed template request the editor still gets the default texts and a typeface
        // built from fontPath.
        List<BarrageTemplate> defaultBarrages = viewModel.buildDefaultBarrages();
        // Filled before posting, so that pickRandomBarrage, which runs when the bundle is
        // observed, finds these entries.
        viewModel.barrageList.addAll(defaultBarrages);
        viewModel.typefaceLiveData.postValue(Resource.success(new EmojiTypefaceBundle(viewModel.createTypeface(fontPath), defaultBarrages)));
    }

}
