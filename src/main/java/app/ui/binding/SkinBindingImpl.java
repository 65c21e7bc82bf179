package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.skin.SkinSelectTabLayout;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

/**
 * Unlike the other layouts, slot 0 goes to the base as skinContainer instead of a rootLayout
 * field.
 */
public class SkinBindingImpl extends SkinBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.skin_tab_layout, 2);
    sViewsWithIds.put(R.id.skin_view_pager, 3);
    sViewsWithIds.put(R.id.network_error_view_stub, 4);
  }

  public long dirtyFlags = -1L;

  public SkinBindingImpl(d.k.f_2 bindingComponent, View root) {
    // 5 is one more than the highest slot used (4).
    this(bindingComponent, root, k(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SkinBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], new d.k.n_2((ViewStub) bindings[4]), (RelativeLayout) bindings[0], (SkinSelectTabLayout) bindings[2], (SwipeInterceptViewPager) bindings[3]);
    this.networkErrorViewStub.e = this;
    // The root's tag is cleared through skinContainer, since there is no rootLayout field here.
    this.skinContainer.setTag(null);
    root.setTag(d.k.p.a.dataBinding, this);
    h();
  }

  @Override
  public void h() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    p();
  }

  @Override
  public boolean g() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean m(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void c() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // A null b is skipped.
    ViewDataBinding inflatedBinding = this.networkErrorViewStub.b;
    if (inflatedBinding != null) {
        inflatedBinding.d();
    }
  }
}
