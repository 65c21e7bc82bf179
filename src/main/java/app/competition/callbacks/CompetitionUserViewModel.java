/*
 * Holds a LiveData stream of Resource<CompetitionUser>. UserSuccessConsumer and UserErrorConsumer
 * post results into it. This class itself starts no loading.
 */
package app.competition.callbacks;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import androidx.lifecycle.MutableLiveData;

import app.taldaro.FreeChanceViewModel;

public class CompetitionUserViewModel extends FreeChanceViewModel
{
    public final MutableLiveData<Resource<CompetitionUser>> userLiveData = new MutableLiveData<Resource<CompetitionUser>>();

    public CompetitionUserViewModel(Application application)
    {
        super(application);
    }


}
