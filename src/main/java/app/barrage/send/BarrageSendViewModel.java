/*
 * Holds sendResult, the live data to which SendSuccessConsumer posts a feed section and
 * SendErrorConsumer posts an empty-message error.
 */
package app.barrage.send;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.feed.w1.FeedSection;
import recycler.support.ScrollThresholdController;

public class BarrageSendViewModel extends ScrollThresholdController {

    public androidx.lifecycle.MutableLiveData<Resource<FeedSection>> sendResult = new androidx.lifecycle.MutableLiveData<>();

    public BarrageSendViewModel(Application application) {
        super(application);
    }

}
