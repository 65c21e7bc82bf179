/*
 * Shows a single skin that arrives as JSON in the intent, with a use button whose text and
 * background depend on whether that skin is already in use. launchForResult serialises the skin
 * and a VIP flag and starts this screen with request code 1. onCreate finishes at once if the JSON
 * is empty or cannot be parsed. returnSkinResult sends the chosen skin back under
 * "key_replace_skin", where SkinSelectFragment.onActivityResult reads it.
 */
package com.miroria.wearkid.ui.skin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.skin.y1.SkinItem;
import app.image.ImageLoader;
import app.log.Logger2;
import app.skin.dialog.HideViewListener;
import app.skin.dialog.SkinPurchaseClickListener;
import app.skin.dialog.TextViewClickListener;
import app.util2.JsonUtils;

import java.util.List;

public class SkinPreviewActivity extends BaseTraceActivity {

    // true for vip user, false for non-vip user
    public boolean isVipUser;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 10088 returns, the VIP flag is re-read from UserSession and replaces the
        // value passed in the intent.
        if (requestCode == 10088) {
            isVipUser = UserSession.getInstance().isVip();
            Logger2.debug("SkinPreviewActivity", "isVipUser", isVipUser);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_preview);

        // The key must match the one written in launchForResult.
        String skinJson = getIntent().getStringExtra("key_skin");

        if (TextUtils.isEmpty(skinJson)) {
            Logger2.debug("SkinPreviewActivity", "skin preview json is empty");
            finish();
            return;
        }

        SkinItem skin = JsonUtils.fromJson(SkinItem.class, skinJson);

        if (skin == null) {
            Logger2.debug("SkinPreviewActivity", "parse json to skin object is null");
            finish();
            return;
        }

        List<String> imageList = skin.getPreviewImageList();
        // The preview loads only when a first image URL exists. The default_skin drawable is
        // passed as the third argument of loadImage.
        if (!AppUtils.isNullOrEmpty(imageList)) {
            ImageLoader.getInstance().loadImage(this, imageList.get(0), R.drawable.default_skin, (ImageView) findViewById(R.id.iv_preview_skin));
        }
        
        // Read only after both early returns. A missing extra counts as non-VIP.
        isVipUser = getIntent().getBooleanExtra("key_is_vip_user", false); // whether is vip

        ImageView imageView = findViewById(R.id.iv_fine_operator_use_skin_btn);
        TextView textView = findViewById(R.id.btn_skin_use_text);
        textView.setText(skin.isUsingSkin() ? R.string.skin_using : R.string.skin_use_enable);
        textView.setBackgroundResource(skin.isUsingSkin() ? R.drawable.shape_skin_using_bg : R.drawable.shape_skin_use_enable);

        Configure.DataDTO.FineOperatorDTO fineOperator = ConfigureUtils.getPlayConfig();
        // The operator button image loads only for a skin not in use, and only when the play
        // config, its skin section and the button URL are all present. The text view is handed to
        // HideViewListener as the load callback.
        if (!skin.isUsingSkin() && fineOperator != null && fineOperator.getSkin() != null && !TextUtils.isEmpty(fineOperator.getSkin().getUse_skin_button_img_url())) {
            ImageLoader.getInstance().loadImageWithCallback(this, fineOperator.getSkin().getUse_skin_button_img_url(), -1, imageView, new HideViewListener(this, textView));
        }
        // Taps on the image go to TextViewClickListener, which holds the text view. The text
        // view's own tap goes to SkinPurchaseClickListener with the parsed skin.
        imageView.setOnClickListener(new TextViewClickListener(this, textView));
        textView.setOnClickListener(new SkinPurchaseClickListener(this, skin));
    }

    public static void launchForResult(Fragment fragment, SkinItem skin, boolean isVip) {
        Intent intent = new Intent(fragment.getContext(), SkinPreviewActivity.class);
        intent.putExtra("key_skin", JsonUtils.toJson(skin));
        intent.putExtra("key_is_vip_user", isVip);
        // Request code 1 matches the branch in SkinSelectFragment.onActivityResult that reads the
        // returned skin.
        fragment.startActivityForResult(intent, 1);
    }

    public static void returnSkinResult(SkinPreviewActivity activity, SkinItem skin) {
        // The event is sent before the result is set and the activity finishes.
        AppUtils.sendRequestType2(33255);

        Intent intent = new Intent();
        intent.putExtra("key_replace_skin", JsonUtils.toJson(skin));
        // The fragment checks only request code 1 and non-null data, not this result code 2, so
        // the "key_replace_skin" extra is what triggers the replace flow.
        activity.setResult(2, intent);
        activity.finish();
    }
}
