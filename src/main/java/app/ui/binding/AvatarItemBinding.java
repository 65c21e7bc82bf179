/*
 * Binds one avatar list item. setItemModel and setUserModel store a model, set dirty bit 0x2 or
 * 0x1 and request a rebind. executeBindings then derives the action button's text and background,
 * the avatar image, and the title and subtitle texts from the AvatarItem. A click on the action
 * button goes through a PositionClickListener into onItemClick. That method either opens a
 * confirmation dialog to exchange integral for the avatar, or returns a result to the holder's
 * activity and finishes it. The dirty-flag word is read and cleared under the instance lock.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import java.text.MessageFormat;

import app.utils.CommonUtils;
import app.user.model.avatar.AvatarItem;
import app.ui.click.PositionClickListener;
import app.wear.kid.ui.avatar.ActivityHolder;
import app.wear.kid.ui.avatar.ExchangeDialogCallback;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;

/**
 * Implementing ItemClickCallback lets the PositionClickListener built in the constructor call back
 * into onItemClick.
 */
public class AvatarItemBinding extends ItemHeaderBaseBinding  implements PositionClickListener.ItemClickCallback {

    /**
     * Bits: 0x1 userModel set, 0x2 itemModel set, 0x4 full refresh from invalidateAll(). All bits start set.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ScrollView scrollRoot;
    /**
     * The listener is final and attached to actionText only during a full-refresh pass.
     */
    public final android.view.View.OnClickListener clickListener;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no include or id table, every one of the 5 slots is filled from tagged views. Slot
        // 0 is the ScrollView root and slots 1 to 4 are the children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.miroria.wearkid.ui.widget.UserIconWidget) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.actionText.setTag(null);
        this.avatar.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before invalidateAll() so the listener exists when executeBindings() attaches it on the 0x4 pass.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setItemModel(AvatarItem ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 1 is the property id notified for itemModel; setUserModel notifies 2.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUserModel(ActivityHolder UserModel) {
        this.userModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // The flags are snapshotted and reset together under the lock, so the pass works on one
        // consistent set of bits.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read avatarItem
        final AvatarItem itemModel = this.itemModel;
        // read avatarItem.title
        java.lang.String itemModelTitle = null;
        // Mask 0x6 is itemModel set (0x2) or full refresh (0x4). After setUserModel alone the
        // flags are 0x1, 0x1 & 0x6 is 0, and no view changes.
        if ((dirtyFlags & 0x6L) != 0 && itemModel != null) {
            itemModelTitle = itemModel.getTitle();
        }

        // Only the full refresh attaches the listener, so it is set once per invalidateAll() rather than on
        // every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionText.setOnClickListener(this.clickListener);
        }
        // A null itemModel leaves every view as it was, even on a full refresh.
        if ((dirtyFlags & 0x6L) != 0 && itemModel != null) {
            TextView actionView = this.actionText;
            actionView.getContext();
            // the padding is restored after the background changes
            int paddingLeft = actionView.getPaddingLeft();
            int paddingRight = actionView.getPaddingRight();
            int paddingTop = actionView.getPaddingTop();
            int paddingBottom = actionView.getPaddingBottom();
            // The in-use case is checked first, so an in-use avatar shows the in-use label on a
            // disabled background whatever its lock or price state.
            boolean inUse = itemModel.isInUse();
            int disabledBackground = R.drawable.btn_disabled_bg;
            if (inUse) {
                actionView.setText(R.string.avatar_in_use);
                actionView.setBackgroundResource(R.drawable.btn_disabled_bg);
            } else if (!itemModel.isUnlock() && !itemModel.isFree()
                    && (!itemModel.isDefault() || !TextUtils.isEmpty(itemModel.getHeadUrl()))) {
                // This branch is reached for an item that is neither unlocked nor free, unless it
                // is a default item with an empty head URL. A default item with no head URL falls
                // through to the change label.
                if (itemModel.isMembersOnly()) {
                    actionView.setText("会员可使用");
                    // A members-only item gets the normal background only when it is not locked; a
                    // locked one gets the disabled background.
                    actionView.setBackgroundResource(!itemModel.isLock() ? R.drawable.btn_normal_bg : disabledBackground);
                } else {
                    actionView.setText(R.string.avatar_exchange);
                    actionView.setBackgroundResource(R.drawable.btn_normal_bg);
                }
            } else {
                // This covers unlocked or free items, and default items without a head URL.
                actionView.setText(R.string.avatar_change);
                actionView.setBackgroundResource(R.drawable.btn_normal_bg);
            }
            actionView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            UserIconWidget avatarView = this.avatar;
            // With no head URL, only imgUrl is loaded. Otherwise the head URL is combined with
            // imgUrl, and imgUrl is dropped for default items.
            if (TextUtils.isEmpty(itemModel.getHeadUrl())) {
                avatarView.loadAvatar(itemModel.getImgUrl());
            } else {
                avatarView.updateIcons(itemModel.getHeadUrl(), itemModel.isDefault() ? "" : itemModel.getImgUrl(), true);
            }
            // The subtitle view shows the item's title string read earlier.
            TextViewBindingAdapter.setText(this.subtitleText, itemModelTitle);
            TextView titleView = this.titleText;
            Context context = titleView.getContext();
            // Labels are chosen in order: free, then unlocked, then members-only, else a price.
            // MessageFormat formats the Integer with locale grouping, so an integral of 1200 may
            // appear as 1,200 next to the note drawable.
            if (itemModel.isFree()) {
                titleView.setText(R.string.avatar_free);
                CommonUtils.clearCompoundDrawables(context, titleView);
            } else if (itemModel.isUnlock()) {
                titleView.setText(R.string.avatar_own);
                CommonUtils.clearCompoundDrawables(context, titleView);
            } else if (itemModel.isMembersOnly()) {
                titleView.setText("VIP专属");
                CommonUtils.clearCompoundDrawables(context, titleView);
            } else {
                titleView.setText(MessageFormat.format(context.getString(R.string.avatar_exchange_format),
                        Integer.valueOf(itemModel.getIntegral())));
                CommonUtils.setEndDrawable(context, titleView, R.drawable.ic_avatar_note);
            }
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        ActivityHolder userModel = this.userModel;
        AvatarItem itemModel = this.itemModel;

        // With no holder set, the click is ignored; the holder supplies the activity used by both
        // outcomes.
        if (userModel != null) {
            // This flag is computed once and handed to the exchange dialog callback.
            boolean itemModelHasHeadUrl = !android.text.TextUtils.isEmpty(itemModel.getHeadUrl());
            // Clicking an avatar that is already in use does nothing.
            if (!itemModel.isInUse()) {
                if (!itemModel.isUnlock() && !itemModel.isFree()) {
                    // a locked avatar can be exchanged for integral after confirmation
                    if (itemModel.isLock() && itemModel.isNeedIntegral()) {
                        // The fixed code is sent before the liveness check, so it is reported even
                        // when no dialog can be shown.
                        app.text.AppUtils.sendRequestType2(50174);
                        if (ContextUtils.isActivityAlive(userModel.activity)) {
                            // The prompt embeds the item's integral cost and title. Confirmation
                            // is handled by ExchangeDialogCallback with the holder and the
                            // head-URL flag.
                            DialogUtils.showStringDialog(userModel.activity, "确认要消耗"+itemModel.getIntegral()+"音符兑换【"+itemModel.getTitle()+"】吗？", new ExchangeDialogCallback(userModel, itemModelHasHeadUrl));
                        }
                    }
                } else {
                    // An unlocked or free item is applied by returning result code 100000 with
                    // arg_use_avatar set to true and finishing the activity.
                    android.content.Intent intent=new android.content.Intent();
                    intent.putExtra("arg_use_avatar",true);
                    userModel.activity.setResult(100000,intent);
                    userModel.activity.finish();
                }
            }
        }
    }
}
