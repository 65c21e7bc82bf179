/*
 * Holds the state shared by the voice name-update screen. This is the update result written by the
 * consumers in this package, the recognized name, which starts as an empty string, and the
 * recognition state, which starts from a default AsrState.
 */
package app.user.name;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.feedback.AsrState;
import app.resources2.TimestampViewModel;

public class UpdateNameViewModel extends TimestampViewModel {
    public final MutableLiveData<Resource<Boolean>> updateResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>("");

    public final MutableLiveData<AsrState> asrStateLiveData = new MutableLiveData<>(new AsrState());

    public UpdateNameViewModel(Application application) {
        super(application);
    }
}
