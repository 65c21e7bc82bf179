/*
 * Maps any input to the engine player's position divided by 1000, for example 65400 to 65, or to 0
 * without a player.
 */
package app.player.control;

import io.reactivex.functions.Function;
public class ProgressMapper implements Function {

    public final PlayerEngineImpl engine;

    public ProgressMapper(PlayerEngineImpl engine) {
        this.engine = engine;
    }

    @Override
    public Object apply(Object value) {
        if (engine.mediaPlayer == null) {
            return 0;
        }

        return engine.mediaPlayer.getCurrentPosition() / 1000;
    }
}
