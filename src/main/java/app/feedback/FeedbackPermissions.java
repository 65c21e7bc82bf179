/*
 * Lists the runtime permissions the voice recording click requests; here that is only audio
 * recording.
 */
package app.feedback;

import android.Manifest;

public final class FeedbackPermissions {

    public static final String[] RECORD_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };
}
