/*
 * Holds the LiveData for the free-play quota result. The consumers in this package post to the
 * public field directly, and the getter returns that same instance.
 */
package app.taldaro;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.theme.z1.FreePlayQuota;
import app.resources2.TimestampViewModel;
import androidx.lifecycle.MutableLiveData;

public class FreeChanceViewModel extends TimestampViewModel {
    public MutableLiveData<Resource<FreePlayQuota>> detailLiveData = new MutableLiveData<>();

    public FreeChanceViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<FreePlayQuota>> getDetailLiveData() {
        return detailLiveData;
    }
}
