/*
 * Turns a hot-rank search response into viewModel.hotRankResult: a success carrying its data, or
 * an error with an empty message when the response is null or its data is null or empty.
 */
package app.theme;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.album.model.LinkResponse;
import app.text.AppUtils;
import io.reactivex.functions.Consumer;

public class AlbumSearchConsumer implements Consumer<LinkResponse> {

    public final VoiceSearchViewModel viewModel;

    public AlbumSearchConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(LinkResponse linkResponse) {
        if (linkResponse != null && !AppUtils.isNullOrEmpty(linkResponse.data)) {
            // postValue hands the value to LiveData from any thread, so this works off the main
            // thread.
            viewModel.hotRankResult.postValue(Resource.success(linkResponse.data));
        } else {
            viewModel.hotRankResult.postValue(Resource.error(""));
        }
    }
}
