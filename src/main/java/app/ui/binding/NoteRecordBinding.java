/*
 * Abstract binding for the note record screen, holding an empty-note stub, a loading view, a
 * network error stub and a BottomSpaceRecyclerView as final fields. The constructor assigns them
 * in its parameter order after the ViewDataBinding superclass is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public abstract class NoteRecordBinding extends ViewDataBinding {
    public final ViewStubProxy emptyNoteStub;
    public final View loadingLayout;
    public final ViewStubProxy networkErrorStub;
    public final BottomSpaceRecyclerView rvNoteRecordList;

    public NoteRecordBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ViewStubProxy emptyNoteStub, final View loadingLayout,
            final ViewStubProxy networkErrorStub, final BottomSpaceRecyclerView rvNoteRecordList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyNoteStub = emptyNoteStub;
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.rvNoteRecordList = rvNoteRecordList;
    }
}
