/*
 * Dialog for an available upgrade. The guide line is the tip_upgrade_guide string formatted with
 * the app name, and the info line shows the VersionInfo's client update text.
 */
package app.upgrade;

import android.content.Context;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;

import app.home.model.VersionInfo;
import f.j.a.dialog.BaseDialog;

import java.text.MessageFormat;

public class UpgradeDialog extends BaseDialog {
    public final VersionInfo upgradeInfo;

    public UpgradeDialog(Context context, VersionInfo upgradeInfo) {
        super(context);
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void initViews() {
        // With a null VersionInfo, the layout shows as inflated with neither text set.
        if (upgradeInfo != null) {
            TextView upgradeInfoView = findViewById(R.id.upgrade_info);
            TextView upgradeGuide = findViewById(R.id.upgrade_guide_name);
            String upgradeHint = MessageFormat.format(getContext().getString(R.string.tip_upgrade_guide),
                    getContext().getString(com.umeng.umzid.R.string.app_name));
            upgradeGuide.setText(upgradeHint);
            upgradeInfoView.setText(upgradeInfo.getClientUpdateInfo());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade;
    }
}
