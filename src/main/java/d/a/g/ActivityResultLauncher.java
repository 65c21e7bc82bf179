package d.a.g;

import android.annotation.SuppressLint;

/**
 * Launcher for one registered key: launch starts a request, unregister releases the key.
 */
public abstract class ActivityResultLauncher<I> {
    /**
     * Releases this launcher's key in its registry.
     */
    public abstract void unregister();

    /**
     * Launch with the given input and options.
     *
     * @param input The input passed on to the registry.
     * @param options Additional launch options.
     */
    public abstract void launch(@SuppressLint("UnknownNullness") I input,
                           androidx.core.app.ActivityOptionsCompat options);

}
