/*
 * Two-button dialog on the dual album layout: the open-VIP button calls the listener's left
 * handler and the bought button its right handler, each passing this dialog, and a tap outside
 * dismisses it.
 */
package app.barrage.widget;

import android.content.Context;
import android.view.View;

import f.j.a.dialog.BaseDialog;
import com.miroria.wearkid.pro.R;

public class DualVipDialog extends BaseDialog{
    public DualVipDialog(Context context) { super(context); }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dual_album_bought;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_dual_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction; while
                // it is null, clicks do nothing.
                if (listener != null)
                    listener.onLeftClick(DualVipDialog.this);
            }
        });
        findViewById(R.id.btn_dual_bought).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightClick(DualVipDialog.this);
            }
        });
    }

    @Override
    public boolean shouldDismissOnTapOutside() {
        return true;
    }
}
