/*
 * Reacts to the free-play quota posted by NewConceptLessonViewModel.loadFreePlay. The loading view
 * is hidden on every change. Only a success that carries data is passed on to the activity's
 * checkFreeQuota; everything else shows the generic server tip.
 */
package app.learn.concept;

import app.ui.binding.ActivityNcLessonBinding;
import android.view.View;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptLessonActivity;

import androidx.lifecycle.Observer;

import app.theme.z1.FreePlayQuota;
import app.util2.ToastUtils;

public class NewConceptFreePlayObserver implements Observer<Resource<FreePlayQuota>> {
    public final NewConceptLessonActivity activity;

    public NewConceptFreePlayObserver(NewConceptLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<FreePlayQuota> resource) {
        ((ActivityNcLessonBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);

        // loadFreePlay posts success even when the reply has no data, so this null check is what
        // turns that case into the tip.
        if (resource.status != Resource.Status.SUCCESS ||
                resource.data == null) {
            ToastUtils.showShort(R.string.tip_server_over);
        } else {
            activity.checkFreeQuota(
                    resource.data.free_play_chance,
                    resource.data.need_integral,
                    resource.data.today_total_free_play_chance);
        }
    }
}
