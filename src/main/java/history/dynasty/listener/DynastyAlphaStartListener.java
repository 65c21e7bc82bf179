/*
 * When a background animation ends, starts the alpha helper's fade-in. Each view in hiddenViews
 * fades from alpha 0 to 1, one after another, and each fade lasts 300 ms. A
 * DynastyEnterAnimListener on the set starts the background sweep once the last fade finishes. The
 * fade animators are cached in the helper and reused on later runs.
 */
package history.dynasty.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.miroria.wearkid.history.home.helper.HistoryDynastyAlphaAnimateHelper;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

import app.text.AppUtils;
import app.history.dynasty.DynastyActivityBinder;
import history.dynasty.animation.DynastyEnterAnimListener;
import history.dynasty.host.DynastyPageHost;

public class DynastyAlphaStartListener extends AnimatorListenerAdapter {
    public final HistoryDynastyBackgroundView view;

    public DynastyAlphaStartListener(HistoryDynastyBackgroundView v) {
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DynastyPageHost host = view.endListener;
        // Without a page host there is no way to reach the helper, so nothing fades.
        if (host == null) {
            return;
        }

        HistoryDynastyAlphaAnimateHelper helper = ((DynastyActivityBinder) host).activity.alphaHelper;
        // A fresh set is created each time, so listeners added in an earlier run are not carried
        // over.
        helper.animatorSet = new AnimatorSet();
        helper.animatorSet.setDuration(300L);
        helper.animatorSet.addListener(new DynastyEnterAnimListener(helper));
        // Build the fade-in animators only when none exist yet
        if (AppUtils.isEmpty(helper.animators)) {
            for (View fadeView : helper.hiddenViews) {
                helper.animators.add(ObjectAnimator.ofFloat(fadeView, "alpha", new float[]{0.0F, 1.0F}));
            }
        }
        // The 300 ms applies to each child, so the total time grows with the view count; e.g.
        // three views fade in over 900 ms.
        helper.animatorSet.playSequentially(helper.animators);
        helper.animatorSet.start();
    }
}
