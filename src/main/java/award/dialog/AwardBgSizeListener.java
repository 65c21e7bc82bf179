/*
 * Resizes the dialog's spinning background image as a square on each frame of bgSizeAnimator,
 * setting width and height to the current animated int; frames where bgImage has no layout params
 * are skipped.
 */
package award.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class AwardBgSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final AwardNoteDialog dialog;

    public AwardBgSizeListener(AwardNoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int s = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = dialog.bgImage.getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = s;
            layoutParams.height = s;
            dialog.bgImage.setLayoutParams(layoutParams);
        }
    }
}
