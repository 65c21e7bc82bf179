/*
 * Abstract binding for a volume control layout that keeps the title, the volume down and up views
 * and a VolumeProgressWidget as final fields. The constructor assigns them after ViewDataBinding
 * is set up, and subclasses pass the views in its parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.VolumeProgressWidget;

public abstract class VolumeBinding extends ViewDataBinding {
    public final View volumeDown;
    public final VolumeProgressWidget volumeProgress;
    public final View volumeUp;
    public final TextView volumeTitle;

    public VolumeBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final Guideline line, final TextView volumeTitle, final View volumeDown, final VolumeProgressWidget volumeProgress, final View volumeUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.volumeTitle = volumeTitle;
        this.volumeDown = volumeDown;
        this.volumeProgress = volumeProgress;
        this.volumeUp = volumeUp;
    }
}
