/*
 * Holds the single runtime permission, RECORD_AUDIO, that both record buttons check and request.
 */
package app.user.name;

import android.Manifest;

public final class AudioPermissions {

    public static final String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

}
