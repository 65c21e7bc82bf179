/*
 * Abstract holder for the dynasty history page's views. A subclass constructor passes every view
 * it looks up, in signature order, and the base stores the views it exposes in public final fields
 * for callers to read. The class holds no binding logic of its own. Dirty tracking and rebinding
 * belong to the subclass and to ViewDataBinding, which receives the component, the root and the
 * local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.history.home.widget.HistoryDynastyProgressBar;

public abstract class HistoryDynastyBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final HistoryDynastyProgressBar dynastyProgressBar;

    @NonNull
    public final View dividerView;

    /**
     * This is a ViewStubProxy rather than a view, because the stub is replaced once it inflates.
     * Callers go through the proxy to reach the inflated view or its binding.
     */
    @NonNull
    public final ViewStubProxy errorViewStub;

    @NonNull
    public final RecyclerView eventList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;
    public final TextView eventTitleText;

    @NonNull
    public final TextView countText;

    /**
     * Twenty-one view arguments follow the three binding arguments. Many share the type TextView
     * or View, so a swap in the subclass compiles but binds the wrong view.
     */
    public HistoryDynastyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView headerImage, ImageView coverImage, ImageView backgroundImage, TextView emptyImage, LinearLayout emptyLayout, Group contentGroup, Group detailGroup, View loadingLayout, HistoryDynastyProgressBar dynastyProgressBar, View loadingImage, View dividerView, ViewStubProxy errorViewStub, RecyclerView eventList, TextView emptyText, TextView networkErrorText, TextView titleText, TextView timeText, TextView eventTitleText, TextView eventSubtitleText, TextView countText, TextView emptyCountText      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.contentGroup = contentGroup;
        this.detailGroup = detailGroup;
        this.dynastyProgressBar = dynastyProgressBar;
        this.dividerView = dividerView;
        this.errorViewStub = errorViewStub;
        this.eventList = eventList;
        this.titleText = titleText;
        this.timeText = timeText;
        this.eventTitleText = eventTitleText;
        this.countText = countText;
    }
}
