package app.player.control;

import io.reactivex.functions.Consumer;
/**
 * Forwards a seconds value together with the buffer percent stored through setBufferPercent.
 */
public class ProgressConsumer implements Consumer {

    public final PlayerEngineImpl engine;

    public ProgressConsumer(PlayerEngineImpl engine) {
        this.engine = engine;
    }

    @Override
    public void accept(Object value) {
        Integer progress = (Integer) value;

        // Skipped once the listener or the player is gone.
        if (engine.listener != null && engine.mediaPlayer != null) {
            engine.listener.onProgressChange(engine.mediaPlayer.getBufferPercent(), progress);
        }
    }
}
