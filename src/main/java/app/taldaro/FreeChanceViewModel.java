package app.taldaro;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.theme.z1.FreePlayQuota;
import app.resources2.TimestampViewModel;

/**
 * Holds the free-play quota result; getDetailLiveData can be overridden by subclasses.
 */
public class FreeChanceViewModel extends TimestampViewModel {
    public d.o.p_2<Resource<FreePlayQuota>> detailLiveData = new d.o.p_2<>();

    public FreeChanceViewModel(Application application) {
        super(application);
    }

    public d.o.p_2<Resource<FreePlayQuota>> getDetailLiveData() {
        return detailLiveData;
    }
}
