/*
 * Holds the views of a subject-theme screen: a switch icon, a LoadingView, a ViewStubProxy for the
 * network error view, a FlingVelocityRecyclerView list and a WearVerticalBar. SubjectThemeBinding
 * creates the proxy and maps the views before calling this constructor, which stores them after
 * the base setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.WearVerticalBar;

public abstract class SubjectThemeBaseBinding extends ViewDataBinding {
    public final ImageView switchIcon;
    public final LoadingView loadingView;
    /**
     * Wraps a ViewStub; the proxy's binding exists only after the stub has been inflated.
     */
    public final ViewStubProxy networkErrorView;
    public final FlingVelocityRecyclerView themeList;
    public final WearVerticalBar subjectBar;

    public SubjectThemeBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView switchIcon, LoadingView loadingView, ViewStubProxy networkErrorView, FlingVelocityRecyclerView themeList, WearVerticalBar subjectBar) {
        super(bindingComponent, root, localFieldCount);
        this.switchIcon = switchIcon;
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.themeList = themeList;
        this.subjectBar = subjectBar;
    }
}
