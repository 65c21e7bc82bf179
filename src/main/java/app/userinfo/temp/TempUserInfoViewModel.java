package app.userinfo.temp;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.resources2.TimestampViewModel;

/**
 * Holds the outcome of completing temporary user info, which the complete-info listeners set.
 */
public class TempUserInfoViewModel extends TimestampViewModel {

    public final p_2<Resource<Boolean>> resultLiveData = new p_2<>();

    public TempUserInfoViewModel(Application application) {
        super(application);
    }
}
