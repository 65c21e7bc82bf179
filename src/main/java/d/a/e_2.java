package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.o.k_2;

/**
 * Implementers expose an OnBackPressedDispatcher through e(), in addition to k_2.
 */
public interface e_2 extends k_2 {
    /**
     * @return The {@link OnBackPressedDispatcher}.
     */
    OnBackPressedDispatcher e();
}
