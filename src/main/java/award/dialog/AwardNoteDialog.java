/*
 * Shows an achievement notice whose look comes from an AwardNoteConfig. initViews binds the views,
 * lays each optional config value over the layout's defaults, and styles the tip text. It then
 * starts a one-second set that shrinks the background and award image together. When that set
 * ends, AwardRotateEndListener starts an endless spin of the background at one turn per ten
 * seconds. The listener classes read the public view and animator fields directly, and dismiss
 * tears the animations down before closing.
 */
package award.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;
import f.j.a.dialog.BaseDialog;
import award.dialog.config.AwardNoteConfig;
import app.image.ImageLoader;
import app.text.AppUtils;

import androidx.core.content.ContextCompat;

import java.text.MessageFormat;

/**
 * 成就通知
 */
public class AwardNoteDialog extends BaseDialog {

    /**
     * The views are public because the listener classes resize bgImage and awardImage directly.
     */
    public ImageView titleIcon;
    public TextView tipText;
    public ImageView awardImage;
    public ImageView bgImage;
    public TextView useTimeText;
    public View bgView;

    /**
     * The animators stay null until initViews builds them, which is why dismiss checks each one.
     */
    public ValueAnimator bgSizeAnimator;
    public ValueAnimator imgSizeAnimator;
    public ObjectAnimator rotateAnimator;

    public final AnimatorSet animatorSet = new AnimatorSet();

    public final AwardNoteConfig config;

    public AwardNoteDialog(Context context, AwardNoteConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_award_note;
    }

    @Override
    public void initViews() {
        bgView = findViewById(ViewIds.award_note_bg);
        titleIcon = (ImageView) findViewById(ViewIds.award_note_title_iv);
        tipText = (TextView) findViewById(ViewIds.award_note_tip_tv);
        useTimeText = (TextView) findViewById(ViewIds.award_use_time);
        bgImage = (ImageView) findViewById(ViewIds.award_bg);
        awardImage = (ImageView) findViewById(ViewIds.award_img);

        // Types 1 and 2 share the level icon and type 3 uses the sign-in icon; any other value
        // leaves the layout's icon.
        switch (config.type) {
            case 1:
            case 2:
                titleIcon.setImageResource(R.drawable.dialog_award_note_level);
                break;
            case 3:
                titleIcon.setImageResource(R.drawable.dialog_award_note_signin);
                break;
        }
        // 设置背景高度
        if(config.bgHeight > 0){
            ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
            if(layoutParams != null){
                layoutParams.height = config.bgHeight;
                bgView.setLayoutParams(layoutParams);
            }
        }
        // 设置图片边距
        if(config.bgMargins != null){
            // The cast needs bgImage's parent to supply MarginLayoutParams, or it throws
            // ClassCastException. A zero side keeps the layout's margin, so a margin cannot be set
            // to 0 through the config.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bgImage.getLayoutParams();
            if(layoutParams != null){
                if(config.bgMargins.left != 0){
                    layoutParams.leftMargin = config.bgMargins.left;
                }
                if(config.bgMargins.top != 0){
                    layoutParams.topMargin = config.bgMargins.top;
                }
                if(config.bgMargins.right != 0){
                    layoutParams.rightMargin = config.bgMargins.right;
                }
                if(config.bgMargins.bottom != 0){
                    layoutParams.bottomMargin = config.bgMargins.bottom;
                }
                bgImage.setLayoutParams(layoutParams);
            }
        }

        // image url
        if(!TextUtils.isEmpty(config.imageUrl)){
            // A non-empty imageUrl wins over imageRes; with neither set, the default note drawable
            // is shown.
            ImageLoader.getInstance().loadImage(getContext(),config.imageUrl,-1,awardImage);
        } else {
            if (config.imageRes != 0) {
                awardImage.setImageResource(config.imageRes);
            } else {
                awardImage.setImageResource(R.drawable.dialog_award_note_note);
            }
        }

        // text
        if (config.textSize > 0) {
            // textSize is taken in pixels, not sp, because of COMPLEX_UNIT_PX.
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
        }
        if (config.textColor != 0) {
            // textColor is a color resource id resolved through ContextCompat, not a packed color
            // value; 0 means keep the layout's color.
            tipText.setTextColor(ContextCompat.getColor(getContext(), config.textColor));
        }
        if(config.textBackground != null){
            tipText.setBackground(config.textBackground);
        }
        if(config.textPadding != null){
            // The order is left, top, right, bottom, so the array needs at least four entries or
            // this throws ArrayIndexOutOfBoundsException.
            tipText.setPadding(config.textPadding[0],config.textPadding[1],config.textPadding[2],config.textPadding[3]);
        }
        // The same rule as the background margins applies: MarginLayoutParams is required, and
        // zero sides are left untouched.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipText.getLayoutParams();
        if(layoutParams != null){
            if(config.textMargins != null){
                if(config.textMargins.left != 0){
                    layoutParams.leftMargin = config.textMargins.left;
                }
                if(config.textMargins.top != 0){
                    layoutParams.topMargin = config.textMargins.top;
                }
                if(config.textMargins.right != 0){
                    layoutParams.rightMargin = config.textMargins.right;
                }
                if(config.textMargins.bottom != 0){
                    layoutParams.bottomMargin = config.textMargins.bottom;
                }
                tipText.setLayoutParams(layoutParams);
            }
        }

        String tip = config.text;
        if (!TextUtils.isEmpty(tip)) {
            // Builder always fills highlightSize with a default, so this branch runs unless a
            // caller has set it to null.
            if (config.highlightSize != null) {
                // A tip longer than the subclass limit adds AppUtils.getDimenByValue(30) to the
                // panel height; with AwardNoteWideDialog's limit of 10, an 11-character tip
                // triggers it.
                if(tip.length() > getTipLengthLimit()){
                    ViewGroup.LayoutParams params = bgView.getLayoutParams();
                    if(params != null){
                        params.height = params.height + AppUtils.getDimenByValue(30);
                        bgView.setLayoutParams(params);
                    }
                }
                char[] chars = tip.toCharArray();
                int firstIndex = -1, lastIndex = -1;
                // The scan keeps only the first and last digit positions, and everything between
                // them counts as one run. For "第1关共3次" it gives firstIndex 1 and lastIndex 4, so
                // 关共 also get the digit size and bold.
                for (int i = 0; i < chars.length; i++) {
                    char c = chars[i];
                    if (Character.isDigit(c)) {
                        if (firstIndex == -1) {
                            firstIndex = i;
                            lastIndex = i;
                        } else {
                            lastIndex = i;
                        }
                    }
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
                // AbsoluteSizeSpan takes pixels. textSize sizes the text around the run and
                // digitSize sizes the run. For "获得12枚": textSize on 0..3, digitSize and bold on
                // 2..4, textSize on 4..5.
                if (firstIndex == -1) {
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(config.highlightSize.textSize), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(config.highlightSize.textSize), 0, firstIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(config.highlightSize.digitSize), firstIndex, lastIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(config.highlightSize.textSize), lastIndex + 1, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, lastIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tipText.setText(spannableStringBuilder);
            } else {
                tipText.setText(tip);
            }
        }

        // A positive useTime shows the timer line; otherwise useTimeText keeps its layout
        // visibility. MessageFormat groups digits by locale, so 1500 becomes 用时1,500秒 in an
        // English locale.
        if (config.useTime > 0) {
            useTimeText.setVisibility(View.VISIBLE);
            useTimeText.setText(MessageFormat.format("用时{0}秒", config.useTime));
        }

        // ofInt animates from the start size to the end size.
        bgSizeAnimator = ValueAnimator.ofInt(config.bgSize.start, config.bgSize.end);
        // With the default sizes, the background square shrinks from getDimenByValue(114) to 78
        // and the image width from getDimenByValue(50) to 32.
        bgSizeAnimator.addUpdateListener(new AwardBgSizeListener(this));
        imgSizeAnimator = ValueAnimator.ofInt(config.imgSize.start, config.imgSize.end);
        imgSizeAnimator.addUpdateListener(new AwardImageSizeListener(this));
        // Spins bgImage one full turn every 10000 ms at constant speed with no end; it only starts
        // once the size animations finish.
        rotateAnimator = ObjectAnimator.ofFloat(bgImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        // The set's duration is applied to both children, so both size changes run side by side
        // for 1000 ms.
        animatorSet.playTogether(bgSizeAnimator, imgSizeAnimator);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AwardRotateEndListener(this));
        animatorSet.start();
    }

    // subclasses supply the limit
    public int getTipLengthLimit() {
        throw null;
    }

    @Override
    public void dismiss() {
        if (bgSizeAnimator != null) {
            bgSizeAnimator.removeAllUpdateListeners();
        }
        if (imgSizeAnimator != null) {
            imgSizeAnimator.removeAllUpdateListeners();
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
        }
        // Listeners are removed before cancel because AnimatorSet.cancel reports onAnimationEnd,
        // which would otherwise make AwardRotateEndListener start the endless spin after the
        // dialog closes.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        super.dismiss();
    }
}
