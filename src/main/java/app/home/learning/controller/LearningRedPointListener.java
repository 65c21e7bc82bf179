/*
 * On each red-point update notification it logs the event and asks the fragment's
 * LearningViewModel to fetch the fixed set of red-point tags again.
 */
package app.home.learning.controller;

import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;

import app.log.Logger2;
import app.redpoint.RedPointUpdateListener;

public class LearningRedPointListener implements RedPointUpdateListener {

    private final LearningFragment fragment;

    public LearningRedPointListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedPointUpdate() {
        Logger2.info(LearningFragment.tagOf(fragment), "receive red point update");
        ((LearningViewModel) fragment.viewModel).subscribeRedPointTags();
    }
}
