/*
 * Handles a tap in the sign-in list. A pending claim comes first: while any item is claimable,
 * every tap signs in with that item's award, whatever was tapped. Otherwise a non-pending special
 * award opens its activity as a QR code, a pending day shows a toast, and any other tap starts a
 * sign-in with an empty calendar day.
 */
package app.signin.dialog;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.text.AppUtils;
import app.home.model.SignInCalendar;
import app.util2.ToastUtils;

/**
 * Click callback when user clicked any item in signIn dialog.
 */
public class SignInItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SignInDialog dialog;

    public SignInItemClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int count = dialog.adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            SignInItem item = (SignInItem) dialog.adapter.getItem(i);
            if (item != null && item.isClaimable()) {
                SignInDialog.signIn(dialog, item.award);
                return;
            }
        }

        SignInItem item = (SignInItem) dialog.adapter.getItem(position);
        // Special awards that are not pending open their activity URL and QR text in
        // QrCodeActivity.
        if (item != null && item.award.getActivity() != null && item.isSpecialAward() && item.status != 2) {
            AppUtils.sendRequestType4(55607);
            QrCodeActivity.launch(dialog.getContext(),
                    item.award.getActivity().getActivityUrl(),
                    item.award.getActivity().getActivityQrText(), "");
        } else if (item != null && item.status == 2) {
            ToastUtils.showToast("当日签到可领取", Toast.LENGTH_SHORT);
        } else {
            // Reached by signed ordinary days, taps that find no item, and special days without an
            // activity.
            SignInDialog.signIn(dialog, new SignInCalendar.CalendarDay());
        }
    }
}
