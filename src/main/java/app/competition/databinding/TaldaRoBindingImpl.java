/*
 * Binds the super scholar room screen, whose RelativeLayout root holds two included layouts.
 * mapBindings fills a seven-slot array: slot 0 is the root, slots 1 and 2 are the bindings of the
 * included room bg and content layouts, and slots 3 to 6 are the title, play button, animation and
 * loading views. Both included bindings are linked as contained bindings. invalidateAll,
 * executeBindings and setLifecycleOwner forward to both of them, and hasPendingBindings also asks
 * them once this binding's own flag is clear.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miroria.wearkid.pro.R;
import app.taldaro.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.ui.widget.LoadingView;

public class TaldaRoBindingImpl extends TaldaRoBinding  {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Set from slot 1; the superclass has no field for it, so this class alone forwards calls to
     * it.
     */
    public final TaldaRoLevelBaseBinding roomBgLayout;
    /**
     * Bit 0x1 records a change reported by contentLayout and bit 0x2 is set by invalidateAll; -1
     * keeps every bit set until the constructor's invalidateAll runs.
     */
    public long dirtyFlagsR = -1L;

    static {
        // 7 is the slot count, matching the count passed to mapBindings: the root, two includes
        // and four mapped views.
        includes = new IncludedLayouts(7);

        // Slot 1 holds the room bg binding, stored as roomBgLayout. Slot 2 holds the content
        // layout binding, stored as contentLayout.
        includes.setIncludes(0,
                new String[]{"super_scholar_room_bg", "super_scholar_room_content_layout"},
                new int[]{1, 2},
                new int[]{R.layout.super_scholar_room_bg, R.layout.super_scholar_room_content_layout});

        // Mapped views start at slot 3 because slots 1 and 2 are taken by the includes.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.room_title, 3);
        viewIdMap.put(ViewIds.room_play, 4);
        viewIdMap.put(ViewIds.room_tts_play, 5);
        viewIdMap.put(ViewIds.super_scholar_loading, 6);
    }

    public TaldaRoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private TaldaRoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observable slot, id 0, which onFieldChange treats as
        // contentLayout. Slot 2 is passed here, so the superclass stores and links the content
        // binding before slot 1 is linked below.
        super(bindingComponent, root, 1, (TaldaRoTextBaseBinding) bindings[2],
                (ImageView) bindings[4], (TextView) bindings[3], (LottieAnimationView) bindings[5],
                (LoadingView) bindings[6]);

        roomBgLayout = (TaldaRoLevelBaseBinding) bindings[1];
        if (roomBgLayout != null) {
            setContainedBinding(roomBgLayout);
        }

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Must stay after roomBgLayout is assigned, because invalidateAll calls
        // roomBgLayout.invalidateAll().
        invalidateAll();
    }

    /**
     * Clears its own flag first, then calls executeBindingsOn() on both included bindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlagsR = 0L;
        }
        executeBindingsOn(roomBgLayout);

        executeBindingsOn(contentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsR != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is 0; the first included binding with pending
        // work ends the check.
        if (roomBgLayout.hasPendingBindings()) {
            return true;
        }

        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending 0x1, which loses nothing, since executeBindings
            // clears all bits the same way.
            dirtyFlagsR = 0x2L;
        }
        // Neither call is guarded, so both included bindings must be non-null here.
        roomBgLayout.invalidateAll();

        contentLayout.invalidateAll();
        // Requested after both includes are invalidated, so the rebind reaches them through
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentLayout((TaldaRoTextBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentLayout(TaldaRoTextBaseBinding object, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other property id from the content
        // binding is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlagsR |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both included bindings, so all three share it.
        roomBgLayout.setLifecycleOwner(lifecycleOwner);

        contentLayout.setLifecycleOwner(lifecycleOwner);
    }
}
