/*
 * Receives the snapshot read from stored last-play data, on the main thread, and reports it to the
 * CachePlayer's callback either as an album to play or as an error.
 */
package app.home.banner;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.business.PlayerBusiness;
import app.home.banner.model.PlayerSnapshot;
import app.util2.JsonUtils;

public class AlbumPlayConsumer implements io.reactivex.functions.Consumer {
    public final CachePlayer player;

    public AlbumPlayConsumer(CachePlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object o) {
        PlayerSnapshot snapshot = (PlayerSnapshot) o;
        // With no callback registered there is nobody to report to, so the snapshot is dropped.
        if (player.callback == null) {
            return;
        }
        PlayerExtra playerExtra = snapshot.playerExtra;
        // A snapshot whose extra has no album data, or is an empty object, counts as a failed
        // cache read and is reported with an empty message.
        if (playerExtra.data == null || playerExtra.isEmptyObject()) {
            player.callback.onError("");
        } else {
            // fromCacheData is true because the album came from stored preferences; snapshot.index
            // is passed in the callback's progress slot.
            player.callback.onPlay((AlbumInfo) snapshot.playerExtra.data, true, JsonUtils.parseLong(PlayerBusiness.getLastPlayId()), snapshot.index);
        }
    }
}
