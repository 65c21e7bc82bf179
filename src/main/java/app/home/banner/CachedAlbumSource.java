/*
 * Builds one PlayerSnapshot from the album stored as JSON under key_last_play_album in the
 * name_play_list preferences, paired with the last saved progress, and emits it to the subscriber.
 */
package app.home.banner;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.business.PlayerBusiness;
import app.home.banner.model.PlayerSnapshot;
import app.util2.JsonUtils;
import app.util2.SpUtils;

public class CachedAlbumSource implements io.reactivex.ObservableOnSubscribe<PlayerSnapshot> {
    public CachedAlbumSource(CachePlayer cachePlayer) {
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<PlayerSnapshot> emitter) {
        PlayerSnapshot snapshot = new PlayerSnapshot(new PlayerExtra(
                (AlbumInfo) JsonUtils.fromJson(AlbumInfo.class, SpUtils.getInstance("name_play_list").mPrefs.getString("key_last_play_album", "")),
                "", (byte) 1), PlayerBusiness.getLastProgress());
        // Only onNext is called; the consumer acts on this single snapshot.
        emitter.onNext(snapshot);
    }
}
