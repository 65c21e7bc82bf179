/*
 * Handles the two buttons of the exchange dialog. Both buttons send a tracking code chosen by the
 * exchange flag. The left button only dismisses the dialog, while the right one returns a result
 * to the caller of the held activity and finishes it.
 */
package app.wear.kid.ui.avatar;

import android.app.Dialog;
import android.content.Intent;

import f.j.a.dialog.BaseDialog.OnButtonClickListener;
import app.text.AppUtils;

public class ExchangeDialogCallback implements OnButtonClickListener {

    public final ActivityHolder holder;
    /**
     * Selects the codes sent: 60091 and 60090 when true, 60080 and 60079 when false.
     */
    public final boolean exchange;

    public ExchangeDialogCallback(ActivityHolder holder, boolean exchange) {
        this.holder = holder;
        this.exchange = exchange;
    }

    @Override public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
        // 兑换弹窗(取消) -->行为埋点
        AppUtils.sendRequestType4(exchange ? 60091 : 60080);
    }

    @Override public void onRightClick(Dialog dialog) {
        // 兑换弹窗(确定) -->行为埋点
        AppUtils.sendRequestType4(exchange ? 60090 : 60079);
        Intent data = new Intent();
        data.putExtra("arg_exchange_avatar", true);
        // The caller must match result code 100000 and arg_exchange_avatar=true. The dialog is
        // dismissed before the finish.
        dialog.dismiss();
        // The result is set before finish, because a result set after finishing may not reach the
        // caller.
        holder.activity.setResult(100000, data);
        holder.activity.finish();
    }

}
