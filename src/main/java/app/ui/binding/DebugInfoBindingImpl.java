/*
 * Shows fields of a TrackItem view model as labelled text lines and keeps two check boxes in
 * two-way sync with its selected and checked ObservableBoolean fields. setViewModel and observable
 * changes set bits in mDirtyFlags and request a rebind; executeBindings then takes and clears the
 * flags under the lock and updates only the views whose bits are set. Bit 0x1 marks selected
 * changed, 0x2 checked changed, 0x4 a new view model and 0x8 a full invalidation. Edits on a check
 * box flow back to the view model through the two inverse listeners, which executeBindings
 * attaches on full invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.model.item.TrackItem;

public class DebugInfoBindingImpl extends ViewModelBinding {

  // views
  @NonNull
  public final androidx.core.widget.NestedScrollView mboundView0;
  // variables
  public long mDirtyFlags = -1L;
  // inverse listeners that write the check boxes' state back into the view model
  public InverseBindingListener enableCheckBoxCheckedAttrChanged = new InverseBindingListener() {
    // Copies the enable box's checked state into viewModel.selected; with no view model or no
    // selected field the change is dropped, and when the value differs ObservableBoolean.set
    // notifies this binding through local field 0.
    @Override
    public void onChange() {
      // Inverse of viewModel.selected.get()
      boolean viewModelSelectedGet = enableCheckBox.isChecked();

      // viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);


      if (viewModelJavaLangObjectNull) {
        // viewModel.selected
        androidx.databinding.ObservableBoolean viewModelSelected = viewModel.selected;

        if (viewModelSelected != null) {
          viewModelSelected.set(viewModelSelectedGet);
        }
      }
    }
  };
  /**
   * Same write-back for the debug box into viewModel.checked, whose change then returns through
   * local field 1.
   */
  public InverseBindingListener debugCheckBoxCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.checked.get()
      boolean viewModelCheckedGet = debugCheckBox.isChecked();

      // viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);


      if (viewModelJavaLangObjectNull) {
        // viewModel.checked
        androidx.databinding.ObservableBoolean viewModelChecked = viewModel.checked;

        if (viewModelChecked != null) {
          viewModelChecked.set(viewModelCheckedGet);
        }
      }
    }
  };
  @NonNull
  public final TextView versionCodeText;
  @NonNull
  public final CheckBox enableCheckBox;
  @NonNull
  public final TextView versionNameText;
  @NonNull
  public final TextView channelText;
  @NonNull
  public final TextView umengKeyText;
  @NonNull
  public final TextView appKeyText;
  @NonNull
  public final TextView snText;
  @NonNull
  public final TextView deviceIdText;
  @NonNull
  public final TextView openIdText;
  @NonNull
  public final CheckBox debugCheckBox;

  public DebugInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks mapBindings for 11 slots with no id map, so the views are located by their layout tags;
    // slots 0 to 10 are then cast into the fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }
    private DebugInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 for viewModel.selected and 1 for viewModel.checked,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.versionCodeText = (android.widget.TextView) bindings[1];
        this.versionCodeText.setTag(null);
        // Slot order differs from field order here: the enable box sits in slot 10 and the debug
        // box in slot 9.
        this.enableCheckBox = (android.widget.CheckBox) bindings[10];
        this.enableCheckBox.setTag(null);
        this.versionNameText = (android.widget.TextView) bindings[2];
        this.versionNameText.setTag(null);
        this.channelText = (android.widget.TextView) bindings[3];
        this.channelText.setTag(null);
        this.umengKeyText = (android.widget.TextView) bindings[4];
        this.umengKeyText.setTag(null);
        this.appKeyText = (android.widget.TextView) bindings[5];
        this.appKeyText.setTag(null);
        this.snText = (android.widget.TextView) bindings[6];
        this.snText.setTag(null);
        this.deviceIdText = (android.widget.TextView) bindings[7];
        this.deviceIdText.setTag(null);
        this.openIdText = (android.widget.TextView) bindings[8];
        this.openIdText.setTag(null);
        this.debugCheckBox = (android.widget.CheckBox) bindings[9];
        this.debugCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet every mask in executeBindings includes 0x8, so a full
                // invalidation refreshes all text, both boxes and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable TrackItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observable changes by local field id: 0 is viewModel.selected, 1 is
        // viewModel.checked; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1, which the 0xc text mask excludes, so only the enable box is refreshed;
     * returning true lets the base class schedule the rebind.
     */
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which among the view-updating masks only 0xe picks up, so only the debug box
     * is refreshed.
     */
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so changes flagged while the views
        // update are kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelectedGet = false;
        java.lang.String viewModelAppId = null;
        java.lang.String stringConcatStringViewModelAppId = null;
        java.lang.String viewModelTypeJavaLangString = null;
        int viewModelType = 0;
        java.lang.String viewModelUrl = null;
        java.lang.String stringConcatStringViewModelUrl = null;
        boolean viewModelCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        java.lang.String viewModelCover = null;
        java.lang.String stringConcatStringViewModelCover = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        java.lang.String stringConcatStringViewModelBabyId = null;
        java.lang.String stringConcatStringViewModelTitle = null;
        java.lang.String viewModelBabyId = null;
        java.lang.String stringConcatStringViewModelAppVersion = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAppVersion = null;
        java.lang.String stringConcatStringViewModelId = null;
        java.lang.String viewModelId = null;
        java.lang.String stringConcatStringViewModelTypeJavaLangString = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Text lines depend only on the view model object (0x4) or a full invalidation (0x8),
            // not on the two observables. With a null view model all reads are skipped, so each
            // label shows its prefix followed by null, and the type line shows VersionCode:0
            // because the int stays 0.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.appId
                    viewModelAppId = viewModel.appId;
                    // read viewModel.type
                    viewModelType = viewModel.type;
                    // read viewModel.url
                    viewModelUrl = viewModel.url;
                    // read viewModel.cover
                    viewModelCover = viewModel.cover;
                    // read viewModel.babyId
                    viewModelBabyId = viewModel.babyId;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.appVersion
                    viewModelAppVersion = viewModel.appVersion;
                    // read viewModel.id
                    viewModelId = viewModel.id;
                }


                // read ("appKey:") + (viewModel.appId)
                stringConcatStringViewModelAppId = "appKey:" + viewModelAppId;
                // read String.valueOf(viewModel.type)
                viewModelTypeJavaLangString = java.lang.String.valueOf(viewModelType);
                // read ("umengKey:") + (viewModel.url)
                stringConcatStringViewModelUrl = "umengKey:" + viewModelUrl;
                // read ("渠道:") + (viewModel.cover)
                stringConcatStringViewModelCover = "渠道:" + viewModelCover;
                // read ("deviceID:") + (viewModel.babyId)
                stringConcatStringViewModelBabyId = "deviceID:" + viewModelBabyId;
                // read ("openID:") + (viewModel.title)
                stringConcatStringViewModelTitle = "openID:" + viewModelTitle;
                // read ("sn:") + (viewModel.appVersion)
                stringConcatStringViewModelAppVersion = "sn:" + viewModelAppVersion;
                // read ("版本号:") + (viewModel.id)
                stringConcatStringViewModelId = "版本号:" + viewModelId;
                // read ("VersionCode:") + (String.valueOf(viewModel.type))
                stringConcatStringViewModelTypeJavaLangString = "VersionCode:" + viewModelTypeJavaLangString;
            }
            // Runs on a selected change (0x1), a new view model or a full invalidation; it
            // re-registers local field 0 against the current item's selected observable so later
            // set calls reach onFieldChange case 0. A missing item or field leaves the value
            // false.
            if ((dirtyFlags & 0xdL) != 0) {


                // read ViewModel.selected
                viewModelSelected = (viewModel != null) ? viewModel.selected : null;

                updateRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read ViewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }
            // Mirror of the block above for the checked observable on local field 1, triggered by
            // bit 0x2 instead of 0x1.
            if ((dirtyFlags & 0xeL) != 0) {


                // read ViewModel.checked
                viewModelChecked = (viewModel != null) ? viewModel.checked : null;

                updateRegistration(1, viewModelChecked);


                if (viewModelChecked != null) {
                    // read ViewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
        }
        // Uses the same 0xc mask that computed the strings, so the null starting values of those
        // locals never reach the views.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.versionCodeText, stringConcatStringViewModelTypeJavaLangString);
            TextViewBindingAdapter.setText(this.versionNameText, stringConcatStringViewModelId);
            TextViewBindingAdapter.setText(this.channelText, stringConcatStringViewModelCover);
            TextViewBindingAdapter.setText(this.umengKeyText, stringConcatStringViewModelUrl);
            TextViewBindingAdapter.setText(this.appKeyText, stringConcatStringViewModelAppId);
            TextViewBindingAdapter.setText(this.snText, stringConcatStringViewModelAppVersion);
            TextViewBindingAdapter.setText(this.deviceIdText, stringConcatStringViewModelBabyId);
            TextViewBindingAdapter.setText(this.openIdText, stringConcatStringViewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Calls setChecked only when the box differs from the value, so a change that came
            // from the box through its inverse listener is not pushed back.
            if (this.enableCheckBox.isChecked() != viewModelSelectedGet) {
                this.enableCheckBox.setChecked(viewModelSelectedGet);
            }
        }
        // Listeners are attached only on a full invalidation; each box gets its inverse listener
        // and no plain change listener.
        if ((dirtyFlags & 0x8L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.enableCheckBox, null, enableCheckBoxCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.debugCheckBox, null, debugCheckBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Same guarded update for the debug box from viewModel.checked.
            if (this.debugCheckBox.isChecked() != viewModelCheckedGet) {
                this.debugCheckBox.setChecked(viewModelCheckedGet);
            }
        }
    }
}
