/*
 * Runtime permission list whose only entry is audio recording, the same content as
 * AudioPermissions.
 */
package app.theme;

import android.Manifest;

public final class VoicePermissions {

	public static final String[] permissions = {
			Manifest.permission.RECORD_AUDIO
	};
}
