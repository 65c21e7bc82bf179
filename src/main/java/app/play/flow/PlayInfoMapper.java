package app.play.flow;

import app.home.model.TrackPlayInfo;

import io.reactivex.functions.Function;

/**
 * Takes the play path from get_xxm_play_info's answer.
 */
public class PlayInfoMapper implements Function<TrackPlayInfo, String> {
    @Override
    public String apply(TrackPlayInfo info) {
        return info.play_path;
    }
}
