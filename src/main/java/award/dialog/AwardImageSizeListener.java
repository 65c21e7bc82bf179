/*
 * Drives the award image's width from imgSizeAnimator: each frame writes the animated int into the
 * layout width only, so the height keeps whatever the layout gives it. Null layout params skip the
 * frame.
 */
package award.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class AwardImageSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final AwardNoteDialog dialog;

    public AwardImageSizeListener(AwardNoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int s = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = dialog.awardImage.getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = s;
            dialog.awardImage.setLayoutParams(layoutParams);
        }
    }
}
