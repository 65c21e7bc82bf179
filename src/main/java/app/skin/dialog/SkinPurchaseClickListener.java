/*
 * Throttled click handler on the skin preview's action button that decides how to leave the
 * preview. The options are to log in, to only report that the skin is already in use, to return
 * the skin as chosen, or to return it with a request to open VIP. The checks run in a fixed order,
 * and the first match ends the click.
 */
package app.skin.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.skin.SkinPreviewActivity;

import app.business.UserSession;
import app.skin.y1.SkinItem;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

import java.text.MessageFormat;

/**
 * 皮肤购买点击回调
 **/

public class SkinPurchaseClickListener extends ThrottledClickListener {

    public final SkinPreviewActivity activity;
    public final SkinItem skin;

    public SkinPurchaseClickListener(SkinPreviewActivity atv, SkinItem sp) {
        activity = atv;
        skin = sp;
    }

    @Override
    public void onThrottledClick(View v) {
        // 没有登录，跳转到登录界面
        if (!UserSession.getInstance().isLogin()) {
            // Without a session, the preview closes after starting login, so no skin result is
            // returned.
            OrderTrackPageLocation pageLocation = new OrderTrackPageLocation("skin");
            LoginActivity.startLoginPage(activity, pageLocation);
            activity.finish();
            return;
        }

        if (skin.isUsingSkin()) { // 使用中
            // The using-skin string is a MessageFormat pattern that is filled with the skin name.
            String tip = activity.getString(R.string.toast_using_skin);
            String toastTip = MessageFormat.format(tip, skin.getName());
            ToastUtils.showToast(toastTip, Toast.LENGTH_SHORT);
            return;
        }

        // 拥有该皮肤
        if (skin.getHave() == 1) {
            SkinPreviewActivity.returnSkinResult(activity, skin);
            return;
        }

        // 免费限时体验皮肤
        if (skin.isLimitFree(System.currentTimeMillis())) {
            SkinPreviewActivity.returnSkinResult(activity, skin);
            return;
        }

        if (skin.isUsingSkinCard()) {
            SkinPreviewActivity.returnSkinResult(activity, skin);
            return;
        }

        // Owned, free-trial and skin-card skins have already returned by this point, so only the
        // remaining VIP skins reach this check.
        if (skin.isVipSkin()) {
            // 已是VIP用户
            if (activity.isVipUser) {
                SkinPreviewActivity.returnSkinResult(activity, skin);
                return;
            }
            // 不是VIP用户
            Intent intent = new Intent();
            intent.putExtra("key_replace_skin", JsonUtils.toJson(skin));
            intent.putExtra("key_need_open_vip", true);
            // Result code 2 carries the skin as JSON plus the open-VIP flag, in place of the
            // normal skin result.
            activity.setResult(2, intent);
            activity.finish();
            return;
        }

        // Skins that match none of the earlier rules are returned as chosen.
        SkinPreviewActivity.returnSkinResult(activity, skin);
    }
}
