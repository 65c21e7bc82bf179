package app.daily.task.family;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import app.home.model.ApiResponse;
import family.clockin.FamilyTask;
import app.util2.JsonUtils;

import g.a.u.b;

import java.util.List;

public class FamilyTaskViewModel extends TimestampViewModel {

    public final p_2<Resource<List<FamilyTask>>> familyTasks = new p_2<>();
    public final p_2<Resource<Long>> taskUpdateResult = new p_2<>();

    /**
     * Set by QrCodeLoadConsumer, then recycled and set to null in b(). Readers must handle null.
     */
    public Bitmap qrCode;

    public FamilyTaskViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void b() {
        super.b();
        // 回收二维码图片
        if (qrCode != null) {
            qrCode.recycle();
            qrCode = null;
        }
    }

    public void loadFamilyTasks() {
        // Expects a logged-in user, because the uid is read from the user info without a login
        // check.
        b d = ApiClientFactory.createService(TaskApi.class)
                .getTodayTaskList(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .j(data -> (List<FamilyTask>) ((ApiResponse) data).getData())
                .b(new IoMainTransformer())
                .n(data -> {

                    familyTasks.i(Resource.success(data));

                }, t -> {

                    logThrowable(t);

                    // Errors are posted with an empty message.
                    this.familyTasks.i(Resource.error(""));
                });
        disposables.c(d);
    }

}
