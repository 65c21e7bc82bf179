/*
 * Applies a loaded typeface to the fragment's barrage view and then shows the barrages that came
 * with it. Non-success or empty results are skipped.
 */
package app.barrage.emoji;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.ui.binding.BarrageBaseBinding;

public class BarrageTypefaceObserver implements Observer {

    private final BarrageFragment fragment;

    public BarrageTypefaceObserver(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource<BarrageTypefaceBundle> resource = (Resource<BarrageTypefaceBundle>) o;
        if (resource.status != Resource.Status.SUCCESS || resource.data == null) {
            return;
        }
        BarrageBaseBinding binding = (BarrageBaseBinding) fragment.binding;
        // Set first, so the view already has the font when showBarrageResponse runs.
        binding.barrageView.setTypeface(resource.data.typeface);
        BarrageFragment.showBarrageResponse(fragment, resource.data.barrage);
    }
}
