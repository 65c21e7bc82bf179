/*
 * Control contract for the player: playlist changes, playback, mode, speed and volume, plus
 * queries for the current track, index and position, each declared to throw RemoteException as
 * binder interfaces do. Stub is a Binder that implements the interface itself, so clients receive
 * the service object directly instead of a proxy.
 */
package app.resources;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;

import java.util.List;

/**
 * Player service interface handed out by PlayerService.onBind. The service runs in the app's
 * process, so the binder is used directly (no parcelling).
 */
public interface AidlPlayerService extends IInterface {
    void addToPlaylist(List<Playable> tracks) throws RemoteException;

    Playable getCurrentTrack() throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isShuffle() throws RemoteException;

    int getDuration() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    List<Playable> getPlaylist() throws RemoteException;

    float getVolume() throws RemoteException;

    PlaybackMode getPlaybackMode() throws RemoteException;

    void next() throws RemoteException;

    boolean toggle() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void playAt(int pos, boolean play) throws RemoteException;

    void previous() throws RemoteException;

    /**
     * Events then come back through the listener's own Binder object.
     */
    void registerListener(AidlPlayerListener listener) throws RemoteException;

    void setPlaybackMode(PlaybackMode mode) throws RemoteException;

    void playPlaylist(List<Playable> playlist, boolean play) throws RemoteException;

    void setPlaylist(List<Playable> playlist) throws RemoteException;

    void setRepeat(boolean repeat) throws RemoteException;

    void setShuffle(boolean shuffle) throws RemoteException;

    void seekTo(int position) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    /**
     * Left and right volumes are set separately, while getVolume returns a single float.
     */
    void setVolume(float l, float r) throws RemoteException;

    void stop() throws RemoteException;

    abstract class Stub extends Binder implements AidlPlayerService {
        /**
         * Returns null for a null binder or for any binder that is not already this interface,
         * since no proxy is built; callers must check for null.
         */
        public static AidlPlayerService asInterface(IBinder binder) {
            return binder instanceof AidlPlayerService ? (AidlPlayerService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
