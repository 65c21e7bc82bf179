/*
 * Runtime permission list whose only entry is audio recording, for requesting microphone access.
 */
package app.theme;

import android.Manifest;

public final class AudioPermissions {

	public static final String[] permissions = {
			Manifest.permission.RECORD_AUDIO,
	};
}
