package app.trace;

import android.content.Context;

/**
 * Holds the CyneRix switch and the context it is saved with.
 */
public class TraceManager {
    public Context context;
    public boolean cyneRixSwitch;

    public void persist(Context context) {
        TraceSdkConfig.saveFlag(context, "saveCyneRixSwitch", cyneRixSwitch);
    }
}
