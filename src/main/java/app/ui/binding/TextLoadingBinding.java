/*
 * Binds a text-and-loading layout to a text string and a RuleIntroViewModel. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then copies and
 * clears those bits, computes values for each group whose bits are set, and writes only to the
 * views that group owns. The view model's loading and intro-text LiveData are registered under
 * local field ids 0 and 1 on every pass that touches them, so replacing the view model moves
 * observation to the new LiveData.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.rule.RuleIntroViewModel;

import com.miroria.wearkid.pro.R;

public class TextLoadingBinding extends BaseTextLoadingBinding {

    /**
     * Only the loading layout is found by id. Slots 1 and 2, the hint and message text views, are
     * located by mapBindings through their binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.loading_layout, 3);
    }

    // Bits: 0x1 loading, 0x2 intro text, 0x4 text, 0x8 view model, 0x10 everything.
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;


    public TextLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private TextLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves one observer slot for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.hintText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 overlaps every mask that executeBindings tests, so the first pass sets the
            // loading visibility, the message and the hint together.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Reports the change to property listeners under its bindable id, then schedules a pass in
        // which only the hint is redone.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RuleIntroViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a bit set while the pass runs is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.mText;
        RuleIntroViewModel viewModel = this.mViewModel;
        int hintTextVisibility;
        int loadingLayoutVisibility = 0;
        CharSequence introTextViewVal;

        // Example: after setText(""), the flags are 0x4, which matches 0x14 but not 0x1b. Only the
        // hint is rewritten, and it is hidden with GONE (8); non-empty text shows it with VISIBLE
        // (0).
        if ((dirtyFlags & 0x14L) != 0) {
            boolean textIsEmpty = TextUtils.isEmpty(text);
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= textIsEmpty ? 0x40L : 0x20L;
            }
            if (textIsEmpty) {
                hintTextVisibility = 8;
            } else {
                hintTextVisibility = 0;
            }
        } else {
            hintTextVisibility = 0;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.loading;
                } else {
                    loadingLiveData = null;
                }
                // Registers the LiveData under field id 0 and replaces any earlier registration
                // there; a null view model leaves nothing registered.
                updateLiveDataRegistration(0, loadingLiveData);

                Boolean loadingIsLoading;
                if (loadingLiveData != null) {
                    loadingIsLoading = loadingLiveData.getValue();
                } else {
                    loadingIsLoading = null;
                }
                boolean loading;
                // A null view model, a null LiveData and an unset value all count as not loading,
                // which hides the loading layout.
                if (loadingIsLoading == null) {
                    loading = false;
                } else {
                    loading = loadingIsLoading;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= loading ? 0x100L : 0x80L;
                }
                loadingLayoutVisibility = loading ? 0 : 8;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<CharSequence> introTextVal;
                if (viewModel != null) {
                    introTextVal = viewModel.introText;
                } else {
                    introTextVal = null;
                }
                updateLiveDataRegistration(1, introTextVal);

                if (introTextVal != null) {
                    introTextViewVal = introTextVal.getValue();
                } else {
                    introTextViewVal = null;
                }
            } else {
                introTextViewVal = null;
            }
        } else {
            introTextViewVal = null;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a loading change sets 0x1, which matches only 0x19, so this line runs while
            // the message and the hint stay untouched.
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, introTextViewVal);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, text);
            this.hintText.setVisibility(hintTextVisibility);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The id is the slot that was passed to updateLiveDataRegistration; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIntroText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // A LiveData change arrives with field id 0. Only then is the loading bit set and true
        // returned, which makes data binding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntroText(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelIntroText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
