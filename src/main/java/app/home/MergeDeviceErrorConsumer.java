package app.home;

import app.log.Logger2;
import io.reactivex.functions.Consumer;

/**
 * The type Merge device error consumer.
 */
public class MergeDeviceErrorConsumer  implements Consumer {

    /**
     * Instantiates a new Merge device error consumer.
     */
    public MergeDeviceErrorConsumer(BaseHomeViewModel viewModel) {
    }

    @Override
    public void accept(Object result) throws Exception {
        Logger2.error("HomeViewModel", "mergeDevice error : ", (Throwable) result);
    }
}
