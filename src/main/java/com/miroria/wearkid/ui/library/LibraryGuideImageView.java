/*
 * An image view that can be registered as a lifecycle observer, receiving each lifecycle event
 * through onStateChanged, and that can only be built through its protected no-argument
 * constructor.
 */
package com.miroria.wearkid.ui.library;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LibraryGuideImageView extends AppCompatImageView implements LifecycleEventObserver {

    protected LibraryGuideImageView() {
        super(null, null);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY || event == Lifecycle.Event.ON_STOP) {
        }
    }
}
