/*
 * Fills the level list when list data arrives. The loading layout is hidden first, so it
 * disappears even for an empty or error result. Only non-empty data updates progress, replaces the
 * adapter data and calls reloadData, in that order.
 */
package app.taldaro;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;

import java.util.List;

import app.text.AppUtils;
import app.theme.z1.ThemeLevel;
import app.competition.databinding.TaldaRoListBinding;
import androidx.lifecycle.Observer;

public class TaldaRoDataObserver implements Observer {
    public final TaldaRoThemeActivity activity;

    public TaldaRoDataObserver(TaldaRoThemeActivity taldaRoThemeActivity) {
        activity = taldaRoThemeActivity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<List<ThemeLevel>> listResource = (Resource<List<ThemeLevel>>) o;
        TaldaRoListBinding binding = (TaldaRoListBinding) activity.binding;

        hideLoadingState(binding);

        // Null and empty lists return here, leaving the adapter's previous data on screen.
        if (AppUtils.isNullOrEmpty(listResource.data)) return;

        TaldaRoThemeActivity.updateProgress(activity, listResource.data);

        activity.levelAdapter.setNewData(listResource.data);

        TaldaRoThemeActivity.reloadData(activity);
    }

    private void hideLoadingState(TaldaRoListBinding binding) {
        binding.loadingLayout.setVisibility(View.GONE);
    }
}
