/*
 * Two-button dialog whose bottom button always shows the exchange image and whose top button
 * depends on tagInfo, which must be set before setupContent runs; with tagInfo null the top button
 * is left unchanged. Type 2 loads the configured buy-VIP image URL from the play config into the
 * top button when one is present. Type 1 shows the bought-album image, and every other case shows
 * the open-VIP image.
 */
package app.barrage.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config.ConfigureUtils;
import app.image.ImageLoader;
import f.j.a.dialog.TwoButtonDialog;
import app.common.dialog.reward.RewardInfo;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.pro.R;

public class ExchangeTagView extends TwoButtonDialog {

    public RewardInfo tagInfo;

    public ExchangeTagView(@NonNull Context context) {
        super(context);

    }

    @Override
    public void setupContent() {
        bottomButton.setImageResource(R.drawable.ic_note_exchange);

        if (tagInfo != null) {
            int drawableId = R.drawable.ic_open_vip;
            if (tagInfo.type == 2) {
                Configure.DataDTO.FineOperatorDTO playConfig = ConfigureUtils.getPlayConfig();
                if (playConfig != null && playConfig.getExchange_or_vip() != null && !TextUtils.isEmpty(playConfig.getExchange_or_vip().getBuy_vip_button_img_url())) {
                    ((ImageLoader) ImageLoader.getInstance()).loadImage(getContext(), playConfig.getExchange_or_vip().getBuy_vip_button_img_url(), R.drawable.ic_open_vip, topButton);
                    // Returning keeps the remote image, with ic_open_vip as placeholder, instead
                    // of the local choice below.
                    return;
                }
            }

            drawableId = tagInfo.type == 1 ? R.drawable.ic_bought_album : R.drawable.ic_open_vip;
            topButton.setImageResource(drawableId);
        }
    }

    @Override
    public boolean shouldDismissOnTapOutside() {
        return true;
    }
}
