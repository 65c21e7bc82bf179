/*
 * Holds the album list page's views as final fields, each set once by a subclass constructor that
 * passes them in a fixed order. A present header binding becomes a contained child of this
 * binding. headerView is accepted but not kept, so the header is reached only through
 * headerBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public abstract class ActivityLibraryAlbumListBinding extends ViewDataBinding {
    public final BottomSpaceRecyclerView bottomRecyclerView;
    public final ConstraintLayout containerLayout;
    public final Group contentGroup;
    /**
     * Wraps a ViewStub; the inflated view and its binding exist only after the stub is inflated.
     */
    public final ViewStubProxy emptyStub;
    /**
     * May be null when no header binding is passed, so readers must check it before use.
     */
    public final LibraryClipBaseBinding headerBinding;
    public final TextView titleText;

    /**
     * Takes the nested header binding first, then headerView, contentGroup, containerLayout,
     * emptyStub, bottomRecyclerView and titleText.
     */
    public ActivityLibraryAlbumListBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final LibraryClipBaseBinding headerBinding, final View headerView, final Group contentGroup, final ConstraintLayout containerLayout, final ViewStubProxy emptyStub, final BottomSpaceRecyclerView bottomRecyclerView, final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        // headerBinding may be null, and only a present nested binding has its mContainingBinding field set to this
        // parent.
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // contentGroup, containerLayout, emptyStub, bottomRecyclerView and titleText are stored as
        // passed, with no null checks.
        this.contentGroup = contentGroup;
        this.containerLayout = containerLayout;
        this.emptyStub = emptyStub;
        this.bottomRecyclerView = bottomRecyclerView;
        this.titleText = titleText;
    }
}
