/*
 * TimestampViewModel that holds screenPopResult, the LiveData that ScreenPopSuccessConsumer and
 * ScreenPopErrorConsumer post to.
 */
package app.home;

import android.app.Application;

import app.resources2.TimestampViewModel;
import app.home.model.RemindResponse;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class ScreenPopViewModel extends TimestampViewModel {

    public androidx.lifecycle.MutableLiveData<Resource<RemindResponse>> screenPopResult;

    public ScreenPopViewModel(Application application) {
        super(application);
        new androidx.lifecycle.MutableLiveData<>();
        // Created in the constructor, so the field is non-null before any observer attaches.
        screenPopResult = new androidx.lifecycle.MutableLiveData<>();
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
