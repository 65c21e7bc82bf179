/*
 * Abstract base binding for a screen with a loading view, a network-error stub proxy and an
 * included layout, whose binding is stored and then registered with this binding as contained.
 * Subclasses pass the three views by position after the binding component, root and local field
 * count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityNoteExchangeExperienceBinding extends ViewDataBinding {

    // views
    public final View loadingLayout;
    public final ViewStubProxy networkErrorStub;
    /**
     * Null is accepted for the include. The field then holds null, and the contained-binding link
     * below is skipped.
     */
    public final AwardBackgroundBinding exchangeExperienceLayout;

    public ActivityNoteExchangeExperienceBinding(Object bindingComponent, View root, int localFieldCount
        , View loadingLayout
        , ViewStubProxy networkErrorStub
        , AwardBackgroundBinding exchangeExperienceLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.exchangeExperienceLayout = exchangeExperienceLayout;
        // the included layout's binding is contained in this one
        if (exchangeExperienceLayout != null) {
            setContainedBinding(exchangeExperienceLayout);
        }
    }
}
