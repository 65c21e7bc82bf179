package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers expose an OnBackPressedDispatcher through e(), in addition to LifecycleOwner.
 */
public interface e_2 extends LifecycleOwner {
    /**
     * @return The {@link OnBackPressedDispatcher}.
     */
    OnBackPressedDispatcher e();
}
