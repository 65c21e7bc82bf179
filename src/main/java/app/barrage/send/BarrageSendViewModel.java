package app.barrage.send;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.feed.w1.FeedSection;
import recycler.support.ScrollThresholdController;

public class BarrageSendViewModel extends ScrollThresholdController {

    /**
     * Outcome of a barrage send, filled by SendSuccessConsumer and SendErrorConsumer.
     */
    public d.o.p_2<Resource<FeedSection>> sendResult = new d.o.p_2<>();

    public BarrageSendViewModel(Application application) {
        super(application);
    }

}
