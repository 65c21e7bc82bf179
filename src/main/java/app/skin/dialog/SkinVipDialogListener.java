/*
 * Handles the two buttons of the skin VIP dialog. The left one opens the open-VIP activity tagged
 * with the "skin" page location. The right one opens the skin card dialog for the stored skin.
 * Each button tracks its own event and dismisses the dialog before navigating.
 */
package app.skin.dialog;

import android.app.Dialog;

import app.barrage.widget.DialogUtils;
import app.text.AppUtils;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;
import app.skin.y1.SkinItem;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.skin.SkinSelectFragment;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

public class SkinVipDialogListener implements OnButtonClickListener {

    public final SkinSelectFragment skinFragment;

    public final SkinItem skin;
    public final String skinSource;

    public SkinVipDialogListener(SkinSelectFragment skinFragment, SkinItem skin, String skinSource) {
        this.skinFragment = skinFragment;
        this.skin = skin;
        this.skinSource = skinSource;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        AppUtils.trackEvent(46155);
        DialogUtils.dismiss(dialog);

        BaseOpenVipActivity.start(skinFragment, false, new OrderTrackPageLocation("skin"));
    }

    @Override
    public void onRightClick(Dialog dialog) {
        AppUtils.trackEvent(46156);
        DialogUtils.dismiss(dialog);

        // The skin's id, version and name are read from the stored SkinItem when the button is
        // clicked, not at construction.
        SkinSelectFragment.showUseSkinCardDialog(skinFragment, skinSource, skin.getId(), skin.getVersion(), skin.getName());
    }
}
