/*
 * Keeps only the first album of a batch response. An empty list makes get throw
 * IndexOutOfBoundsException, which fails the stream.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

import io.reactivex.functions.Function;

public final class FirstAlbumMapper implements Function<List<AlbumInfo>, AlbumInfo> {

    public FirstAlbumMapper(TrackPageRequest request) {
    }

    @Override
    public AlbumInfo apply(List<AlbumInfo> albumInfos) {
        return albumInfos.get(0);
    }
}
