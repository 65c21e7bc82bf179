package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds four text views. The fields are final and are fixed at construction.
 */
public abstract class StatsBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView ncClassTime;

    @NonNull
    public final TextView ncRank;

    @NonNull
    public final TextView ncStart;

    @NonNull
    public final TextView ncWordCount;

    /**
     * Ten positional arguments, of which four are kept. ncClassTime is third and ncRank fifth, so
     * the arguments around them must keep their places.
     */
    public StatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               View failNumBg, TextView ivCompetitionLooser, TextView ncClassTime, TextView ncClassTimeHint, TextView ncRank, View ncRoomBg, TextView ncStart, ImageView ncTitle, TextView ncWordCount, View successNumBg      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ncClassTime = ncClassTime;
        this.ncRank = ncRank;
        this.ncStart = ncStart;
        this.ncWordCount = ncWordCount;
    }
}
