/*
 * Receives foreground and background transitions from ActivityTracker, with the triggering
 * activity's intent.
 */
package app.lifecycle;

import android.content.Intent;

/**
 * @see AppHelper#addStateListener(AppStateListener)
 */
public interface AppStateListener {

    void onForeground(Intent intent);

    void onBackground(Intent intent);
}
