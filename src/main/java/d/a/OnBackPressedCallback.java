package d.a;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a flag set only by the constructor and a list of Cancellable that allows concurrent iteration and
 * modification.
 */
public abstract class OnBackPressedCallback {
    public boolean mEnabled;

    public CopyOnWriteArrayList<Cancellable> mCancellables = new CopyOnWriteArrayList<Cancellable>();

    public OnBackPressedCallback(boolean enabled) {
        this.mEnabled = enabled;
    }

}
