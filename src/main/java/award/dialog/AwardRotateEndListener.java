/*
 * When the one-second resize set ends, this starts the dialog's rotateAnimator so the background
 * begins its endless spin; dismiss removes this listener before cancelling.
 */
package award.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AwardRotateEndListener extends AnimatorListenerAdapter {

    public final AwardNoteDialog dialog;

    public AwardRotateEndListener(AwardNoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.rotateAnimator.start();
    }
}
