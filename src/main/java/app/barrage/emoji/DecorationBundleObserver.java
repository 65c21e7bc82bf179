/*
 * Success end of the editor's template request, taking the bundle built by BarrageListMapper;
 * barrageList has already been filled by the time it runs.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class DecorationBundleObserver implements Consumer {

    private final BarrageEditViewModel viewModel;

    public DecorationBundleObserver(BarrageEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        // Forwards the built bundle to typefaceLiveData as a success.
        EmojiTypefaceBundle bundle = (EmojiTypefaceBundle) obj;
        viewModel.typefaceLiveData.postValue(Resource.success(bundle));
    }

}
