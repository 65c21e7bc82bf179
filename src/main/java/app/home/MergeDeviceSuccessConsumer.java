package app.home;

import app.home.model.ApiResponse;
import app.log.Logger2;
import io.reactivex.functions.Consumer;

/**
 * The type Merge device success consumer.
 */
public class MergeDeviceSuccessConsumer implements Consumer {

    /**
     * Instantiates a new Merge device success consumer.
     */
    public MergeDeviceSuccessConsumer(BaseHomeViewModel homeViewModel) {
    }

    @Override
    public void accept(Object result) throws Exception {
        Logger2.debug("HomeViewModel", "mergeDevice result : " + (ApiResponse) result);
    }
}
