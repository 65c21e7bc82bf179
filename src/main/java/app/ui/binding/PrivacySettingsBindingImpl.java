/*
 * Binds a settings screen to two variables: a presenter holding an Activity and a tap counter, and
 * a view model that supplies a title LiveData. Each of ten clickable views gets a
 * PositionClickListener that routes back to onItemClick() with a fixed position, and the switch
 * there opens a page, clears the cache or counts taps. Setters and the LiveData observer OR bits
 * into mDirtyFlags. executeBindings() takes and clears those bits under the lock, attaches the
 * listeners on a full rebind and copies the title's current value into growthText whenever the
 * view model, its title or the whole binding changed.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;

import app.text.AppUtils;
import app.business.UserSession;
import app.setting.ActivityHolder;
import app.setting.CacheClearSource;
import app.setting.ClearCacheErrorConsumer;
import app.setting.ClearCacheSuccessConsumer;
import app.setting.SettingViewModel;
import app.ui.click.PositionClickListener;
import app.util2.LogUtils;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.heat.HeatRuleActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.useragreement.UserAgreementDetailActivity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class PrivacySettingsBindingImpl extends SettingsBaseBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Only three views are found by id; slots 1 to 11 are views carrying binding tags, and slot 0
     * is the ScrollView root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_personalise_recommend, 12);
        sViewsWithIds.put(R.id.recommend_switch, 13);
        sViewsWithIds.put(R.id.empty_view, 14);
    }
    /**
     * All bits set, so the first pass runs every block in executeBindings().
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * Listeners for positions 1 to 10 are built once in the constructor and attached in
     * executeBindings(); being final, each full rebind reattaches the same objects.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;

    public PrivacySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must be one more than the highest slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private PrivacySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed LiveData, Title, which onFieldChange() handles
        // as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[14]
            , (com.miroria.wearkid.ui.widget.TitleTextView) bindings[1]
            , (com.miroria.wearkid.ui.widget.switchbutton.SwitchButton) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            );
        this.likeCountText.setTag(null);
        this.useSwitchDesc.setTag(null);
        this.levelText.setTag(null);
        this.btnLevelUp.setTag(null);
        this.medalCountText.setTag(null);
        this.cardCountText.setTag(null);
        this.levelDesc.setTag(null);
        this.cardDesc.setTag(null);
        this.cardDivider.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.growthText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each number here must match its case in onItemClick: mCallbackN reports position N. The
        // listeners exist before invalidateAll() because the 0x8 block in executeBindings() attaches them to the views.
        mCallback6 = new PositionClickListener(this, 6);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full rebind bit. executeBindings() also treats it as a view model change (it is
                // part of 0xd), so a rebind both attaches the listeners and refreshes the title
                // text.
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

    /**
     * Local field 0 is the title LiveData registered in executeBindings(); any other id is ignored
     * and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallbacksTitle((LiveData<java.lang.String>) variable, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 sets bit 0x1, which lies inside the 0xd mask, so the next pass
     * rereads the title and resets the text. Returning true lets the caller schedule that pass,
     * while other field ids schedule nothing.
     */
    private boolean onChangeCallbacksTitle(LiveData<java.lang.String> CallbacksTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The presenter is read only inside onItemClick(), so its bit 0x2 lies outside both masks in
     * executeBindings(). Setting it changes no view and takes effect from the next click.
     */
    @Override
    public void setPresenter(@Nullable app.setting.ActivityHolder Navigator) {
        this.mPresenter = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Changing the view model sets 0x4, inside the 0xd mask. The next pass then registers the new
     * model's title and shows its value; a null model gives growthText null text.
     */
    @Override
    public void setCallbacks(@Nullable app.setting.SettingViewModel InfoViewModel) {
        this.mCallbacks = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes arriving during the pass set
        // fresh bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so both blocks below work with the same instance.
        app.setting.SettingViewModel infoViewModel = mCallbacks;
        if ((dirtyFlags & 0x8L) != 0) {
            dirtyFlags |= 0x10L;
        }
        LiveData<java.lang.String> callbacksTitle = null;
        java.lang.String callbacksTitleGet = null;

        // Worked example: after setCallbacks() the flags are 0x4. Since 0x4 & 0xd is nonzero, this
        // block and the text block run, and since 0x4 & 0x8 is zero, the listeners are left as
        // they are.
        if ((dirtyFlags & 0xdL) != 0) {
            if (infoViewModel != null) {
                callbacksTitle = infoViewModel.title;
            }
            // Registers the title as local field 0, the id onFieldChange() dispatches on; the call
            // is made even when the title is null.
            updateLiveDataRegistration(0, callbacksTitle);
            if (callbacksTitle != null) {
                // getValue() gives null until the LiveData holds a value, which leaves growthText
                // with null text.
                callbacksTitleGet = callbacksTitle.getValue();
            }
        }
        // Only a full rebind attaches listeners, since they never change after construction; it
        // also sets useSwitchDesc to GONE each time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.likeCountText.setOnClickListener(mCallback9);
            this.useSwitchDesc.setOnClickListener(mCallback3);
            this.useSwitchDesc.setVisibility(View.GONE);
            this.levelText.setOnClickListener(mCallback5);
            this.btnLevelUp.setOnClickListener(mCallback10);
            this.medalCountText.setOnClickListener(mCallback7);
            this.cardCountText.setOnClickListener(mCallback4);
            this.levelDesc.setOnClickListener(mCallback8);
            this.cardDesc.setOnClickListener(mCallback6);
            this.cardDivider.setOnClickListener(mCallback2);
            this.tvTitle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.growthText, callbacksTitleGet);
        }
    }

    /**
     * Each PositionClickListener calls this with its fixed position. Every case first copies
     * mPresenter or mCallbacks into a local and does nothing when it is null, and unknown
     * positions fall to default.
     */
    @Override
    public final void onItemClick(int position, android.view.View v) {
        switch (position) {
            case 1: {
                ActivityHolder navigator = mPresenter;
                // taps are counted on the holder; every fifteenth one is reported and the count reset
                if (navigator != null && ++navigator.index >= 15) {
                    // Example: with index at 14, the next tap makes it 15 and meets the limit, so
                    // index returns to 0 and the log is uploaded for the current user id.
                    navigator.index = 0;
                    LogUtils.uploadLog(UserSession.getInstance().getUid());
                }
                break;
            }
            case 2: {
                SettingViewModel infoViewModel = mCallbacks;
                if (infoViewModel != null) {
                    // Builds a Single around the cache-clearing source, applies the app's default
                    // options and subscribes with separate success and error consumers, each given
                    // the view model.
                    Disposable disposable = AppUtils.applyDefaultOptions(Single.create(new CacheClearSource(infoViewModel)))
                            .subscribe(new ClearCacheSuccessConsumer(infoViewModel), new ClearCacheErrorConsumer(infoViewModel));
                    // The Disposable is kept in the view model's disposables collection rather
                    // than dropped.
                    infoViewModel.disposables.add(disposable);
                }
                break;
            }
            case 3: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    AppUtils.reportEvent(52573);
                    Intent intent = new Intent();
                    // The target is named by a class name string; Intent.setClassName(Context,
                    // String) resolves it within navigator.activity's package.
                    intent.setClassName(navigator.activity, "com.miroria.wearkid.xtcpermission.XTCPermissionActivity");
                    // The key_is_middle extra is false whenever the page is opened from this
                    // screen.
                    intent.putExtra("key_is_middle", false);
                    navigator.activity.startActivity(intent);
                }
                break;
            }
            case 4: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    AppUtils.reportEvent(52572);
                    UserAgreementDetailActivity.start(navigator.activity);
                }
                break;
            }
            case 5: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    // Positions 5, 6 and 10 open the same agreement page with different codes:
                    // children, user and icp.
                    UserAgreementDetailActivity.startWithCode(navigator.activity, "children");
                }
                break;
            }
            case 6: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    UserAgreementDetailActivity.startWithCode(navigator.activity, "user");
                }
                break;
            }
            case 7: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    Activity activity = navigator.activity;
                    // The last argument is empty, the same as for position 8.
                    QrCodeActivity.launch(activity,
                            "https://m.vendor.example/gatekeeper/frontend-vendor-activity-project#/user-info-list/index?appKey=$appkey$&productType=child_watches&versionCode=$versionCode$&deviceId=$deviceId$&isLogin=$isLogin$",
                            activity.getString(R.string.more_setting_personal_information), "");
                }
                break;
            }
            case 8: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    Activity activity = navigator.activity;
                    QrCodeActivity.launch(activity,
                            "https://api.vendor.example/vendor-static-website/home/privacy/thirdpartyInformation.html?appKey=$appkey$",
                            activity.getString(R.string.more_setting_third_party_information), "");
                }
                break;
            }
            case 9: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    AppUtils.reportEvent(52574);
                    // Opens the rule page with the del_account key after reporting the event.
                    HeatRuleActivity.startRule(navigator.activity, "del_account");
                }
                break;
            }
            case 10: {
                ActivityHolder navigator = mPresenter;
                if (navigator != null) {
                    UserAgreementDetailActivity.startWithCode(navigator.activity, "icp");
                }
                break;
            }
            default:
                break;
        }
    }
}
