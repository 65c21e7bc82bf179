/*
 * Applies a loaded typeface bundle to the editor: it sets the font on the content text view, picks
 * a starting text with pickRandomBarrage and redraws it. Non-success or empty results are ignored.
 */
package app.barrage.emoji;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageEditActivity;

import app.ui.binding.BarrageEditBaseBinding;

public class BarrageEditTypefaceObserver implements Observer {

    private final BarrageEditActivity activity;

    public BarrageEditTypefaceObserver(BarrageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<EmojiTypefaceBundle> resource = (Resource<EmojiTypefaceBundle>) o;
        if (resource.status != Resource.Status.SUCCESS || resource.data == null) {
            return;
        }
        EmojiTypefaceBundle bundle = resource.data;
        BarrageEditBaseBinding b = (BarrageEditBaseBinding) activity.binding;
        b.tvBarrageContent.setTypeface(bundle.typeface);
        // The pick runs only after barrageList has been filled by the mapper or the fallback, so
        // server templates are preferred over the defaults.
        activity.baseText = ((BarrageEditViewModel) activity.viewModel).pickRandomBarrage();
        activity.refreshText();
    }
}
