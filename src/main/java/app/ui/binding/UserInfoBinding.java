/*
 * Binds the user info screen through UserProfileBaseBinding. mapBindings fills 38 slots, two of
 * which hold nested bindings for included layouts, and the private constructor casts each slot to
 * the type the base class expects. The layout has no expressions of its own, so this class mainly
 * coordinates the two includes. It forwards invalidation, pending checks, the lifecycle owner and
 * each binding pass to vipInclude and walletInclude, and a change reported by either include sets
 * that include's own dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.DrawableCenterTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class UserInfoBinding extends UserProfileBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    static {
        // 38 is the total slot count and matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Both included layouts sit inside the view in slot 1 and take slots 2 and 3, so
        // mapBindings stores their bindings, not their views, in those slots.
        sIncludes.setIncludes(1,
                new String[]{"userinfo_qrcode_layout", "layout_login_userinfo_item"},
                new int[]{2, 3},
                new int[]{R.layout.userinfo_qrcode_layout, R.layout.layout_login_userinfo_item});
        // Views found by id fill slots 4 to 37. Slots 0 and 1, the root and the include container,
        // are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_info_layout, 4);
        sViewsWithIds.put(R.id.tv_note_number, 5);
        sViewsWithIds.put(R.id.iv_sign_in, 6);
        sViewsWithIds.put(R.id.tv_remind_sign_in, 7);
        sViewsWithIds.put(R.id.iv_user_icon, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.tv_user_level, 10);
        sViewsWithIds.put(R.id.btn_vip, 11);
        sViewsWithIds.put(R.id.guide_line_start_vip, 12);
        sViewsWithIds.put(R.id.tv_vip_due_time, 13);
        sViewsWithIds.put(R.id.userinfo_item_layout, 14);
        sViewsWithIds.put(R.id.info_skin, 15);
        sViewsWithIds.put(R.id.info_note_square, 16);
        sViewsWithIds.put(R.id.info_friend, 17);
        sViewsWithIds.put(R.id.info_operate_activity, 18);
        sViewsWithIds.put(R.id.info_history, 19);
        sViewsWithIds.put(R.id.info_collect, 20);
        sViewsWithIds.put(R.id.info_medal, 21);
        sViewsWithIds.put(R.id.info_rank, 22);
        sViewsWithIds.put(R.id.info_bought, 23);
        sViewsWithIds.put(R.id.info_age_gender, 24);
        sViewsWithIds.put(R.id.info_level_note, 25);
        sViewsWithIds.put(R.id.info_more_setting, 26);
        sViewsWithIds.put(R.id.info_feedback, 27);
        sViewsWithIds.put(R.id.iv_new_feedback_remind, 28);
        sViewsWithIds.put(R.id.info_book_room, 29);
        sViewsWithIds.put(R.id.tv_home_book_remind, 30);
        sViewsWithIds.put(R.id.iv_new_skin_remind, 31);
        sViewsWithIds.put(R.id.iv_new_friend_remind, 32);
        sViewsWithIds.put(R.id.iv_new_note_square_remind, 33);
        sViewsWithIds.put(R.id.iv_new_activity_remind, 34);
        sViewsWithIds.put(R.id.iv_new_medal_remind, 35);
        sViewsWithIds.put(R.id.btn_logout, 36);
        sViewsWithIds.put(R.id.tv_version_name, 37);
    }

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two field ids that onFieldChange handles. Arguments
        // follow the base class's parameter order, not slot order, so slot 3 is passed as the
        // login item binding and slot 2 as the QR code binding.
        super(bindingComponent, root, 2
                , (TextView) bindings[36]
                , (ImageView) bindings[11]
                , (Space) bindings[12]
                , (DrawableCenterTextView) bindings[24]
                , (FrameLayout) bindings[29]
                , (DrawableCenterTextView) bindings[23]
                , (DrawableCenterTextView) bindings[20]
                , (DrawableCenterTextView) bindings[27]
                , (DrawableCenterTextView) bindings[17]
                , (DrawableCenterTextView) bindings[19]
                , (DrawableCenterTextView) bindings[25]
                , (DrawableCenterTextView) bindings[21]
                , (DrawableCenterTextView) bindings[26]
                , (View) bindings[16]
                , (DrawableCenterTextView) bindings[18]
                , (DrawableCenterTextView) bindings[22]
                , (View) bindings[15]
                , (View) bindings[34]
                , (View) bindings[28]
                , (View) bindings[32]
                , (View) bindings[35]
                , (View) bindings[33]
                , (View) bindings[31]
                , (DrawableCenterTextView) bindings[6]
                , (UserIconWidget) bindings[8]
                , (LayoutLoginUserinfoItemBinding) bindings[3]
                , (UserinfoQrcodeLayoutBinding) bindings[2]
                , (TextView) bindings[30]
                , (DrawableCenterTextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[37]
                , (TextView) bindings[13]
                , (Group) bindings[4]
                , (Flow) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (ScrollView) bindings[0]
        );
        this.profileLayout.setTag(null);
        this.profileScroll.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind, kept separate from the include change bits 0x1 and 0x2.
            dirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so a full refresh of this screen also refreshes both
        // nested layouts.
        vipInclude.invalidateAll();
        walletInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so a caller waiting on bindings waits for
        // the nested layouts as well.
        return false
                || vipInclude.hasPendingBindings()
                || walletInclude.hasPendingBindings()
                ;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change reported by the QR code include arrives as id 1, sets bit 0x2 and
        // returns true, so a rebind is scheduled.
        switch (localFieldId) {
        case 0:
            return onChangeVipInclude((LayoutLoginUserinfoItemBinding) object, fieldId);
        case 1:
            return onChangeWalletInclude((UserinfoQrcodeLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVipInclude(LayoutLoginUserinfoItemBinding vipInclude, int fieldId) {
        // Only field id 0 marks the include dirty; any other id returns false and schedules
        // nothing here.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWalletInclude(UserinfoQrcodeLayoutBinding walletInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData inside both includes be observed under the same
        // lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        vipInclude.setLifecycleOwner(lifecycleOwner);
        walletInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because this layout has no expressions, but
            // each pass still runs both includes' pending bindings through executeBindingsOn.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(vipInclude);
        executeBindingsOn(walletInclude);
    }
}
