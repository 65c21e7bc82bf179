/*
 * Holds the family task screen's state: the task list, the result of task status updates and the
 * QR code bitmap. loadFamilyTasks fetches today's tasks for the current user and posts either a
 * success or an error with an empty message. taskUpdateResult and qrCode are filled by the
 * separate consumer classes, and the bitmap is recycled when the ViewModel is cleared.
 */
package app.daily.task.family;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import app.home.model.ApiResponse;
import family.clockin.FamilyTask;
import app.util2.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FamilyTaskViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<FamilyTask>>> familyTasks = new MutableLiveData<>();
    public final MutableLiveData<Resource<Long>> taskUpdateResult = new MutableLiveData<>();

    /**
     * Set by QrCodeLoadConsumer, then recycled and set to null in onCleared(). Readers must handle null.
     */
    public Bitmap qrCode;

    public FamilyTaskViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // 回收二维码图片
        if (qrCode != null) {
            qrCode.recycle();
            // Setting the field to null after recycling lets later readers see that there is no
            // usable bitmap, instead of getting a recycled one.
            qrCode = null;
        }
    }

    public void loadFamilyTasks() {
        Disposable d = ApiClientFactory.createService(TaskApi.class)
                .getTodayTaskList(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                .map(data -> (List<FamilyTask>) ((ApiResponse) data).getData())
                .compose(new IoMainTransformer<>())
                .subscribe(data -> {

                    familyTasks.postValue(Resource.success(data));

                }, t -> {

                    logThrowable(t);

                    this.familyTasks.postValue(Resource.error(""));
                });
        disposables.add(d);
    }

}
