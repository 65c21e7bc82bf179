/*
 * Receives the red-point tag map, stores it on both the fragment and its adapter, then redraws the
 * whole list so every row's remind state reflects the new map.
 */
package app.home.learning.controller;

import android.annotation.SuppressLint;

import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;

import androidx.lifecycle.Observer;

import java.util.Map;

public class LearningMapObserver implements Observer {

    private final LearningFragment fragment;

    public LearningMapObserver(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onChanged(Object o) {
        Map redPointTags = (Map) o;
        fragment.remindStates = redPointTags;
        fragment.adapter.remindStates = redPointTags;
        // A full refresh is used because any row's remind state may have changed; the related lint
        // warning is suppressed above.
        fragment.adapter.notifyDataSetChanged();
    }
}
