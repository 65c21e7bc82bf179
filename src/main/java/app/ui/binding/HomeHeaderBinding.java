/*
 * Binds a ConstraintLayout root holding ten id-tagged views (a banner, a marquee title, several
 * ImageViews, a VIP hint text and plain views) to the superclass constructor's parameters. The
 * public constructor maps the tree into 11 slots, and the private one passes slots 1–10 in the
 * superclass's own order. One dirty-flag word, guarded by synchronized(this), is the only state,
 * shared by invalidateAll, hasPendingBindings and executeBindings. Nothing is observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class HomeHeaderBinding extends BannerBinding {

    /**
     * Indices start at 1 because slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skin_ip_view, 1);
        sViewsWithIds.put(R.id.album_status_core, 2);
        sViewsWithIds.put(R.id.iv_ip, 3);
        sViewsWithIds.put(R.id.tv_play_title, 4);
        sViewsWithIds.put(R.id.item_homelist_voice_search, 5);
        sViewsWithIds.put(R.id.item_daily_image, 6);
        sViewsWithIds.put(R.id.item_library, 7);
        sViewsWithIds.put(R.id.iv_banner_border, 8);
        sViewsWithIds.put(R.id.home_banner, 9);
        sViewsWithIds.put(R.id.home_open_vip_hint, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 11 is the highest index (10) plus one. Adding a view needs both a new entry
        // and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes first and
        // slot 4 last. A mismatched index casts the wrong view type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags root with this binding under androidx.databinding.library.R.id.dataBinding, once all fields are set.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the starting -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is all this does; there are no bound expressions or child bindings.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can call this with a real change.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
