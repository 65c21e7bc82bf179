/*
 * Success end of a send request: it unwraps the FeedSection from the API response and posts it as
 * a success to sendResult, so observers receive the section itself rather than the wrapper.
 */
package app.barrage.send;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.feed.w1.FeedSection;
import app.home.model.ApiResponse;

import io.reactivex.functions.Consumer;

public class SendSuccessConsumer implements Consumer {

    private final BarrageSendViewModel viewModel;

    public SendSuccessConsumer(BarrageSendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        ApiResponse<FeedSection> response = (ApiResponse<FeedSection>) obj;
        viewModel.sendResult.postValue(Resource.success(response.getData()));
    }

}
