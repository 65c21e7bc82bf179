/*
 * Observes a LiveData of Resource results. When a load succeeds with non-null data, it passes that
 * payload as a BarrageResponse to the fragment's static showBarrageResponse. Loading and error
 * states are ignored.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.user.model.barrage.BarrageResponse;

public class BarrageConfigObserver implements androidx.lifecycle.Observer {

    public final BarrageFragment fragment;

    public BarrageConfigObserver(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(Object o) {
        Resource data = (Resource) o;
        if (data.status == Resource.Status.SUCCESS && data.data != null) {
            BarrageFragment.showBarrageResponse(fragment, (BarrageResponse) data.data);
        }
    }
}
