/*
 * A TimestampViewModel built from the Application, plus a static helper that starts a given
 * particle effect; the helper keeps no state and needs no instance of this class.
 */
package app.home.banner;

import android.app.Application;

import particle.Effect;
import app.resources2.TimestampViewModel;

public final class ApplicationViewModel extends TimestampViewModel {
    public ApplicationViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    }

    public static final void startParticles(final Effect particleManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(particleManager, "$particleManager");
        particleManager.start();
    }
}
