/*
 * Declares access to play statistics rows selected by time: lookup, range read, insert, delete,
 * and setting or zeroing the user play duration, with some calls deferred through RxJava Single.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.List;

public interface MusicPlayStatisticsDao {

    io.reactivex.Single<Integer> updateUserPlayDuration(long time, int userPlayDuration);

    MusicPlayStatisticsInfo getByTime(long time);

    io.reactivex.Single<Integer> deleteByTime(long time);

    io.reactivex.Single<Long> insert(MusicPlayStatisticsInfo info);

    io.reactivex.Single<Integer> resetUserPlayDurationAsync(long time);

    List<MusicPlayStatisticsInfo> getBeforeTime(long startTime);

    int resetUserPlayDuration(long time);
}
