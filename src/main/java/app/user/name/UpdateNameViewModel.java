package app.user.name;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.feedback.AsrState;
import app.resources2.TimestampViewModel;

/**
 * Holds the update result, the recognised name text, which starts empty, and the recognition
 * state, which starts as a default AsrState.
 */
public class UpdateNameViewModel extends TimestampViewModel {
    public final p_2<Resource<Boolean>> updateResultLiveData = new p_2<>();
    public final p_2<String> nameLiveData = new p_2<>("");

    public final p_2<AsrState> asrStateLiveData = new p_2<>(new AsrState());

    public UpdateNameViewModel(Application application) {
        super(application);
    }
}
