/*
 * Creates the question room binding from an inflated tree. mapBindings fills a ten-slot array,
 * with the root ConstraintLayout at slot 0 and nine id-mapped views at slots 1 to 9, and the
 * private constructor routes them to NcRoomQuestionBinding. Binding passes set nothing:
 * executeBindings() only clears the dirty flags that invalidateAll() raised.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Binding for the question room layout. All nine views come from sViewsWithIds and none are
 * observed, so onFieldChange() always returns false.
 */
public class NcRoomQuestionBindingImpl extends NcRoomQuestionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot number given for each id decides which array element the private constructor casts
     * for it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nc_room_bg, 1);
        sViewsWithIds.put(R.id.nc_room_title, 2);
        sViewsWithIds.put(R.id.room_play, 3);
        sViewsWithIds.put(R.id.room_tts_play, 4);
        sViewsWithIds.put(R.id.nc_room_question, 5);
        sViewsWithIds.put(R.id.tv_option_content, 6);
        sViewsWithIds.put(R.id.btn_option_confirm, 7);
        sViewsWithIds.put(R.id.click_show_answer, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    // views
    public final ConstraintLayout rootLayout;

    public NcRoomQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: one for the root plus one for each entry in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NcRoomQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout. For example, slot 9, the loading id,
        // is cast to LoadingView and becomes loadingView, while slot 1, the background, is passed
        // as a plain View.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (LoadingView) bindings[9]
            , (View) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The flags hold all ones from their initializer at this point. This call sets them to 0x1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
