/*
 * Event contract the player service uses to report to a bound client, with the same hooks as
 * PlayerListener; onPlayRequest and onTrackStart return a boolean answer.
 */
package app.resources;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Player events the service reports to the bound client (PlayerManager). In-process binder.
 */
public interface AidlPlayerListener extends IInterface {
    boolean onPlayRequest() throws RemoteException;

    boolean onTrackStart() throws RemoteException;

    void onLoadStart() throws RemoteException;

    void onPlayStart() throws RemoteException;

    void onPlaybackComplete() throws RemoteException;

    void onBufferUpdate(int percent, int bufferLengthMs) throws RemoteException;

    void onProgressChange(int progress, int duration) throws RemoteException;

    void onSeekComplete(int position) throws RemoteException;

    void onMobileNetChange(boolean isInMobileNet) throws RemoteException;

    void onPlayableChange(Playable playable, boolean autoPlay) throws RemoteException;

    /**
     * The base class is itself a Binder and returns itself from asBinder, so a listener object can
     * go wherever an IBinder is needed without a separate stub.
     */
    abstract class AidlListenerBase extends Binder implements AidlPlayerListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
