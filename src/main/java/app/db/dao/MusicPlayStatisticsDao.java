package app.db.dao;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.List;

public interface MusicPlayStatisticsDao {

    g.a.n_2<Integer> updateUserPlayDuration(long time, int userPlayDuration);

    MusicPlayStatisticsInfo getByTime(long time);

    g.a.n_2<Integer> deleteByTime(long time);

    g.a.n_2<Long> insert(MusicPlayStatisticsInfo info);

    g.a.n_2<Integer> resetUserPlayDurationAsync(long time);

    /**
     * Returns rows whose time is strictly before startTime, in ascending time order.
     */
    List<MusicPlayStatisticsInfo> getBeforeTime(long startTime);

    int resetUserPlayDuration(long time);
}
