package d.a.g;

import android.annotation.SuppressLint;

/**
 * Launcher for one registered key: a starts a request, b releases the key.
 */
public abstract class b<I> {
    /**
     * Releases this launcher's key in its registry.
     */
    public abstract void b();

    /**
     * Launch with the given input and options.
     *
     * @param input The input passed on to the registry.
     * @param options Additional launch options.
     */
    public abstract void a(@SuppressLint("UnknownNullness") I input,
                           androidx.core.app.ActivityOptionsCompat options);

}
