/*
 * Binds the library album list screen, which embeds a header layout as an included binding and
 * holds an empty-state view stub. mapBindings fills a seven-slot array from the includes and id
 * tables, and the constructor casts the slots into the parent's fields, with slot 1 holding the
 * header's binding. dirtyFlags uses bit 1 for a full invalidation and bit 0 for a change reported
 * by the header. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * forward to the header, so the two bindings are invalidated, checked, executed and given an owner
 * together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public class LibraryAlbumListBinding extends ActivityLibraryAlbumListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Declares that the view in slot 0 contains include_library_album_list_background_layout,
        // and that its binding fills slot 1. The constructor therefore casts slot 1 to
        // LibraryClipBaseBinding.
        includes.setIncludes(0, new String[]{"include_library_album_list_background_layout"}, new int[]{1}, new int[]{R.layout.include_library_album_list_background_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.network_error_view_stub, 2);
        viewsWithIds.put(R.id.library_album_list_group, 3);
        viewsWithIds.put(R.id.tv_library_title, 4);
        viewsWithIds.put(R.id.library_album_list_background, 5);
        viewsWithIds.put(R.id.rv_library_album_list, 6);
    }

    /**
     * Starts with every bit set, so the binding counts as changed until invalidateAll() runs.
     */
    public long dirtyFlags = -1L;

    public LibraryAlbumListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 matches the IncludedLayouts size: the root, the included header and the five ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private LibraryAlbumListBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // A local field count of 1 reserves local field 0, which onFieldChange maps to the header
        // binding. Slot 0 fills containerLayout.
        super(bindingComponent, root, 1, (LibraryClipBaseBinding) os[1], (View) os[5], (Group) os[3],
                (ConstraintLayout) os[0], new ViewStubProxy((ViewStub) os[2]), (BottomSpaceRecyclerView) os[6],
                (TextView) os[4]);


        // Clears the tag that mapBindings used to locate this view.
        this.containerLayout.setTag(null);
        // Gives the proxy this binding as its container, which it uses when the stub inflates and
        // builds a binding of its own.
        this.emptyStub.setContainingBinding(this);

        // invalidateAll() is called last so it never reads an unassigned field.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (0b10 = 2), which drops bit 0, and then repeats invalidateAll() on the header.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10;
        }
        // Invalidating the header as well means a full rebind of this screen also rebinds the
        // included layout.
        this.headerBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // The screen counts as pending whenever the header does, even when its own flags are 0.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0;
        }
        // The header is executed on every pass, whatever bits were set.
        executeBindingsOn(this.headerBinding);

        // emptyStub.getBinding() may be null; executeBindingsOn() is then skipped.
        ViewDataBinding emptyStubBinding0 = this.emptyStub.getBinding();
        if (null != emptyStubBinding0) {
            executeBindingsOn(emptyStubBinding0);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Worked example: after invalidateAll, dirtyFlags is 2. A header change with
                // fieldId 0 ORs in 1, giving 3, and executeBindings then resets it to 0.
                return onChangeHeaderBinding((LibraryClipBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(LibraryClipBaseBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0b1;
                }
                return true;
            }
        }
        // Any other header field id is ignored and reports no change.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is handed the same owner, so the outer and included bindings are tied to one
        // lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
