/*
 * Receives free-play quota results. It hides the progress view in every case. When the status is
 * SUCCESS and data is present, it passes free_play_chance, need_integral and
 * today_total_free_play_chance to checkFreeQuota.
 */
package pelvirex.lesson;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.safe.PelviRexLessonActivity;

import androidx.lifecycle.Observer;

import app.theme.z1.FreePlayQuota;
import app.util2.ToastUtils;

public class FreePlayInfoObserver implements Observer {
    public final PelviRexLessonActivity activity;

    public FreePlayInfoObserver(PelviRexLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        PelviRexLessonActivity.hideProgress(activity);
        // Every other case shows the generic server tip, including non-SUCCESS statuses and
        // SUCCESS without data.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            FreePlayQuota quota = (FreePlayQuota) resource.data;
            activity.checkFreeQuota(quota.free_play_chance,
                quota.need_integral,
                quota.today_total_free_play_chance);
        } else {
            ToastUtils.showShort(R.string.tip_server_over);
        }
    }
}
