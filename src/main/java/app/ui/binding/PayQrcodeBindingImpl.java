/*
 * Binds the payment QR layout. mapBindings fills eight slots, the root ConstraintLayout in slot 0
 * plus seven id-mapped views. The private constructor casts them into the base fields and links
 * the reload stub to this binding. There are no expressions, so the binding cycle only moves
 * dirtyFlags between 0x1 after invalidateAll() and 0 after executeBindings(). executeBindings()
 * also forwards to the stub's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CropWhiteSpaceImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class PayQrcodeBindingImpl extends PayQrcodeBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.iv_pay_qrcode_voice_img, 2);
    sViewsWithIds.put(R.id.tv_pay_qrcode_voice_text, 3);
    sViewsWithIds.put(R.id.pay_qrcode_bg, 4);
    sViewsWithIds.put(R.id.pay_qrcode, 5);
    sViewsWithIds.put(R.id.qrcode_reload_view_stub, 6);
    sViewsWithIds.put(R.id.pay_qrcode_tip, 7);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public PayQrcodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight covers slots 0 to 7, the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private PayQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 must hold the cropping image view and slot 3 the marquee text view, or these casts
    // throw ClassCastException.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[1], (CropWhiteSpaceImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[7], new ViewStubProxy((ViewStub) bindings[6]), (MarqueeTextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.qrcodeReloadViewStub.setContainingBinding(this);
    // Stores this binding on the root under the library's dataBinding tag id, so it can be looked
    // up from the view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // The stub's binding can be null; only a non-null one is passed on.
    ViewDataBinding inflatedBinding = this.qrcodeReloadViewStub.getBinding();
    if (inflatedBinding != null) {
        executeBindingsOn(inflatedBinding);
    }
  }
}
