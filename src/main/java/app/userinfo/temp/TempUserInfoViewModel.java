/*
 * Holds the shared result LiveData that the complete-info success and error consumers post to, and
 * adds nothing else to TimestampViewModel.
 */
package app.userinfo.temp;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;

public class TempUserInfoViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<Boolean>> resultLiveData = new MutableLiveData<>();

    public TempUserInfoViewModel(Application application) {
        super(application);
    }
}
