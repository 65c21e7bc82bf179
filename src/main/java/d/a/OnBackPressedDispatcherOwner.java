package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers expose an OnBackPressedDispatcher through getOnBackPressedDispatcher(), in addition to LifecycleOwner.
 */
public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    /**
     * @return The {@link OnBackPressedDispatcher}.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
