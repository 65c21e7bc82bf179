package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;

/**
 * Layout-only binding over six slots. Slot 0 is the ConstraintLayout kept as rootLayout.
 */
public class NoteHeadBinding extends ItemCardBaseBinding  {

    public static final SparseIntArray VIEW_IDS;

    static
    {
        // Slots 1 to 5. Any slot of 6 or above would need a larger count in ViewDataBinding.k.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_note_square, 1);
        VIEW_IDS.put(R.id.tv_note_number, 2);
        VIEW_IDS.put(R.id.iv_backpack, 3);
        VIEW_IDS.put(R.id.note_head_top, 4);
        VIEW_IDS.put(R.id.note_head_broadcast, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NoteHeadBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private NoteHeadBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Positional: slot 3 image, 5 marquee text, 4 plain view, then 2 and 1 text views. Keep
        // each index paired with its view type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[5]
            , (android.view.View) bindings[4]
            , (com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
