/*
 * Holds the voice feedback screen's shared state: the input text, the recognition state starting
 * at idle, the submit result, and a submitted flag set by the success listener.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import app.util2.SpUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class FeedbackVoiceViewModel extends TimestampViewModel {

    public final MutableLiveData<String> textLiveData = new MutableLiveData<>("");

    public final MutableLiveData<AsrState> stateLiveData = new MutableLiveData<>(new AsrState());

    public final MutableLiveData<Resource<Boolean>> submitResultLiveData = new MutableLiveData<>();

    public boolean submitted;

    public FeedbackVoiceViewModel(Application application) {
        super(application);
    }

    /**
     * Reads the draft stored under "last_edit_feedback" in the "feedback" preferences, defaulting
     * to an empty string. It sets the value with setValue, so it must run on the main thread.
     */
    public void loadLastEdit() {
        SpUtils spUtils = SpUtils.getInstance("feedback");
        String lastEdit = spUtils.mPrefs.getString("last_edit_feedback", "");
        textLiveData.setValue(lastEdit);
    }
}
