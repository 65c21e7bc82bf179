/*
 * Base for UserAgeBinding; the constructor runs the ViewDataBinding setup and keeps the
 * ViewStubProxy for the error view in networkErrorView.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class UserAgeBaseBinding extends ViewDataBinding {
    /**
     * Its binding stays null until the wrapped stub is inflated.
     */
    public final ViewStubProxy networkErrorView;

    public UserAgeBaseBinding(Object bindingComponent, View root, int localFieldCount, LoadingView loadingView, ViewStubProxy networkErrorView, RecyclerView userInfoAgeList) {
        super(bindingComponent, root, localFieldCount);
        this.networkErrorView = networkErrorView;
    }
}
