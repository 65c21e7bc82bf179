/*
 * Error end of the fragment's typeface stream: it posts an error with an empty message to
 * typefaceLiveData, and the throwable's details are not passed on.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class EmojiLoadErrorObserver implements Consumer {

    private final BarrageViewModel viewModel;

    public EmojiLoadErrorObserver(BarrageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        viewModel.typefaceLiveData.postValue(Resource.error(""));
    }

}
