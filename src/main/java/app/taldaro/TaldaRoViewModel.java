/*
 * Adds the level-list LiveData on top of the inherited free-chance state, so one view model serves
 * both the list and the quota flows. The getDetailLiveData override returns the same inherited
 * field.
 */
package app.taldaro;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.theme.z1.FreePlayQuota;
import app.theme.z1.ThemeLevel;
import androidx.lifecycle.MutableLiveData;

public class TaldaRoViewModel extends FreeChanceViewModel {
    public MutableLiveData<Resource<List<ThemeLevel>>> listLiveData = new MutableLiveData<>();

    public TaldaRoViewModel(Application application) {
        super(application);
    }

    @Override
    public MutableLiveData<Resource<FreePlayQuota>> getDetailLiveData() {
        return detailLiveData;
    }
}
