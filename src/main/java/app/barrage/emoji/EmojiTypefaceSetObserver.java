/*
 * Success end of the fragment's typeface stream: it wraps a BarrageTypefaceBundle, as built by
 * EmojiBundleMapper, in a success resource and posts it to typefaceLiveData.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class EmojiTypefaceSetObserver implements Consumer {

    private final BarrageViewModel viewModel;

    public EmojiTypefaceSetObserver(BarrageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        BarrageTypefaceBundle typefaceBundle = (BarrageTypefaceBundle) obj;
        viewModel.typefaceLiveData.postValue(Resource.success(typefaceBundle));
    }

}
