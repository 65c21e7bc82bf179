/*
 * Keeps the lesson list in step with the audio player. Six callbacks call playCurrentAlbum on the
 * activity: track start, play start, playback completion, play request, load start and buffer
 * update. A playable change hands the new playable to the adapter's playAlbum. Both boolean
 * callbacks return false.
 */
package pelvirex.lesson;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.learn.safe.PelviRexLessonActivity;

import app.player.base.PlayerListenerAdapter;

public class LessonPlayerListener extends PlayerListenerAdapter {

    public final PelviRexLessonActivity activity;

    public LessonPlayerListener(PelviRexLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTrackStart() {
        PelviRexLessonActivity.playCurrentAlbum(activity);
        return false;
    }

    @Override
    public void onPlayStart() {
        PelviRexLessonActivity.playCurrentAlbum(activity);
    }

    @Override
    public void onPlaybackComplete() {
        PelviRexLessonActivity.playCurrentAlbum(activity);
    }

    @Override
    public boolean onPlayRequest() {
        PelviRexLessonActivity.playCurrentAlbum(activity);
        return false;
    }

    @Override
    public void onLoadStart() {
        PelviRexLessonActivity.playCurrentAlbum(activity);
    }

    @Override
    public void onPlayableChange(Playable playable, boolean fromGetter) {
        // Only this callback passes the player's playable to the adapter directly.
        activity.adapter.playAlbum(playable);
    }

    @Override
    public void onBufferUpdate(int current, int total) {
        // playCurrentAlbum runs on every buffer update, not only once per track.
        PelviRexLessonActivity.playCurrentAlbum(activity);
    }

}
