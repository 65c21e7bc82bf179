/*
 * Declares operations on playback statistics rows: insert, read the recent ones, update after a
 * pause, and delete by id or as invalid.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.StatisticsInfo;

import java.util.List;

public interface StatisticsDao {
    int deleteByIds(List<Integer> ids);

    List<StatisticsInfo> getRecentStatisticsInfo(long excludedId);

    int deleteInvalidData(long startedAt);

    io.reactivex.Single<Long> insert(StatisticsInfo statisticsInfo);

    void updateStatisticsInfoAfterAudioPaused(long id, long endAt, long playedSecs);
}
