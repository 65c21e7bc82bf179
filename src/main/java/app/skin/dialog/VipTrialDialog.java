/*
 * Two-button dialog for VIP trial use. It sets the top button to the open-VIP image and the bottom
 * button to the experience-card image, and it shows a hint that only one experience card can be
 * used per day.
 */
package app.skin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;

import f.j.a.dialog.TwoButtonDialog;

public class VipTrialDialog extends TwoButtonDialog {

    public VipTrialDialog(Context context) {
        super(context);
    }

    @Override
    public void setupContent() {
        topButton.setImageResource(R.drawable.ic_open_vip);
        bottomButton.setImageResource(R.drawable.ic_skin_experience_card_button);
        // dialog_hint must exist in the layout that TwoButtonDialog inflates, because findViewById
        // returns null for an id it cannot find.
        TextView tvTip = findViewById(R.id.dialog_hint);
        tvTip.setText("*每天只能使用1张体验卡");
        tvTip.setVisibility(View.VISIBLE);
    }
}
