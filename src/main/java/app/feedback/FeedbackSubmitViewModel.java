/*
 * Holds only the submit result LiveData that the submit listeners post to; it starts with no
 * value, so observers see nothing until a submission finishes.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class FeedbackSubmitViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<Boolean>> submitResultLiveData = new MutableLiveData<>();

    public FeedbackSubmitViewModel(Application application) {
        super(application);
    }
}
