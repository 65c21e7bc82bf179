/*
 * Shows an achievement notice by inflating a caller-chosen layout into the simple_award_root
 * container of a fixed outer layout. descText and iconUrl are read once in initViews, so they must
 * be set before that runs. Empty values leave the inflated layout's own text and image. dismiss
 * cancels the rotating background's animator before closing.
 */
package award.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miroria.wearkid.ui.widget.BackgroundRotateImageView;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;
import f.j.a.dialog.BaseDialog;
import app.image.ImageLoader;

/**
 * 成就通知
 */
public class SimpleAwardDialog extends BaseDialog {

    public final int layoutRes;
    public BackgroundRotateImageView rotateView;
    public String iconUrl;
    public String descText;

    public SimpleAwardDialog(@NonNull Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simple_award;
    }

    @Override
    public void initViews() {
        ViewGroup awardRoot = findViewById(ViewIds.simple_award_root);
        // Inflating with a null parent drops the inner layout's root layout_ attributes, so
        // addView gives it the container's default params. The inner layout must hold the desc,
        // icon and rotate-view ids.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        awardRoot.addView(view);
        TextView textView = view.findViewById(ViewIds.tv_award_desc);
        ImageView imageView = view.findViewById(ViewIds.iv_award_icon);
        rotateView = view.findViewById(ViewIds.iv_background_rotate_view);

        if (!TextUtils.isEmpty(descText)) {
            textView.setText(descText);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), iconUrl, -1, imageView);
        }
    }

    @Override
    public void dismiss() {
        if (rotateView != null && rotateView.rotateAnimator != null) {
            rotateView.rotateAnimator.cancel();
        }
        super.dismiss();
    }
}
