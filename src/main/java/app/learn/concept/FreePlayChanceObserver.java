/*
 * Receives the free-play quota response for the result screen: any status other than SUCCESS, or
 * missing data, shows the generic server tip; otherwise free_play_chance, need_integral and
 * today_total_free_play_chance are passed to updateEntranceOf.
 */
package app.learn.concept;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptResultActivity;

import app.theme.z1.FreePlayQuota;
import app.util2.ToastUtils;

/**
 * 处理免费答题次数的返回结果
 */
public class FreePlayChanceObserver implements androidx.lifecycle.Observer {

    public final NewConceptResultActivity activity;

    public FreePlayChanceObserver(NewConceptResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<FreePlayQuota> resource = (Resource<FreePlayQuota>) o;

        if (resource.status != Resource.Status.SUCCESS || resource.data == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            return;
        }

        NewConceptResultActivity.updateEntranceOf(activity, resource.data.free_play_chance,
                resource.data.need_integral, resource.data.today_total_free_play_chance);
    }
}
