package lib.core.app.ui.home.fragment.subject.transform;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;

/**
 * The centred item is full size; items shrink and fade with their distance from the centre.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float distance = Math.min(1f, Math.abs(fraction));
        float scale = 1f - 0.2f * distance;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.4f * distance);
    }
}
