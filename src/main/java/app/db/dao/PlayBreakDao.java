/*
 * Declares storage of play break records by album id, with insert, update, lookup, pruning by
 * timestamp, timestamp listing and a row count.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.PlayBreakInfo;

import java.util.List;

public interface PlayBreakDao {

    long insert(PlayBreakInfo info);

    PlayBreakInfo getByAlbumId(long albumId);

    int update(PlayBreakInfo info);

    void deleteOlderThan(long timestamp);

    List<Long> getRecentTimestamps(long limit);

    int size();
}
