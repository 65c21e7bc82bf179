/*
 * Abstract binding for a scholar room screen that keeps only a ViewStubProxy for the content stub
 * and the RelativeLayout root; the loading view and list arguments are accepted but not stored.
 * The stub's content is reached through scholarContent once the stub is inflated.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

import androidx.databinding.ViewStubProxy;

public abstract class ScholarRoomBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy scholarContent;
    @NonNull
    public final RelativeLayout rootLayout;


    public ScholarRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView scholarLoading, RecyclerView scholarList, ViewStubProxy scholarContent, RelativeLayout scholarRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scholarContent = scholarContent;
        this.rootLayout = scholarRoot;
    }

}
