package app.taldaro;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.theme.z1.FreePlayQuota;
import app.theme.z1.ThemeLevel;

/**
 * Adds the theme-level list alongside the free-play quota it inherits.
 */
public class TaldaRoViewModel extends FreeChanceViewModel {
    public d.o.p_2<Resource<List<ThemeLevel>>> listLiveData = new d.o.p_2<>();

    public TaldaRoViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the same inherited field, so it behaves exactly like the base getter.
     */
    @Override
    public d.o.p_2<Resource<FreePlayQuota>> getDetailLiveData() {
        return detailLiveData;
    }
}
