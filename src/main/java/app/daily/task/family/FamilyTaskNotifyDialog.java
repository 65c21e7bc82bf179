/*
 * Dialog that tells the user about another notification channel. It shows a three-part description
 * in two colours, the QR code bitmap held by FamilyTaskViewModel when one is available, and a
 * close button that dismisses it. Its layout comes from getLayoutId and its views are bound in
 * initViews.
 */
package app.daily.task.family;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miroria.wearkid.pro.R;

import f.j.a.dialog.BaseDialog;
import app.text.AppUtils;

public class FamilyTaskNotifyDialog extends BaseDialog {

    /**
     * This bitmap belongs to FamilyTaskViewModel, which recycles it in onCleared(). The dialog must not be
     * shown after that.
     */
    public final Bitmap qrCode;

    public FamilyTaskNotifyDialog(@NonNull Context context, Bitmap qrCode) {
        super(context);
        // The bitmap is stored by reference, so it is the same object that FamilyTaskViewModel
        // recycles.
        this.qrCode = qrCode;
    }

    @Override
    public void initViews() {
        TextView descTv = findViewById(R.id.tv_family_task_notify_desc);
        String desc_1 = getContext().getString(R.string.family_task_notify_other_channel_desc_prefix);
        String desc_2 = getContext().getString(R.string.family_task_notify_other_channel_desc_content);
        String desc_3 = getContext().getString(R.string.family_task_notify_other_channel_desc_suffix);
        CharSequence span = AppUtils.buildTwoColorText(
                context, desc_1, desc_2, desc_3, R.color.color_636363, R.color.color_FF500E);
        descTv.setText(span);

        ImageView qrView = findViewById(R.id.iv_family_task_notify_qrcode);
        // With no bitmap, the image view keeps whatever its layout provides, so the dialog still
        // opens without a QR code.
        if (qrCode != null) {
            qrView.setImageBitmap(qrCode);
        }

        findViewById(R.id.btn_close_clock_in_notify).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_family_task_notify_other_channel;
    }
}
