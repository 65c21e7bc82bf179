/*
 * Abstract MediaPlayer subclass whose inherited playback methods satisfy the matching PlayerApi
 * methods.
 */
package app.player.api;

import android.media.MediaPlayer;

public abstract class MediaPlayerImpl extends MediaPlayer implements PlayerApi {

}
