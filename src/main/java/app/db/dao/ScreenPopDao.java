/*
 * Declares reads and writes of daily screen-pop records, each keyed by the timestamp at which its
 * day begins; ScreenPopDaoImpl supplies the SQL.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

public interface ScreenPopDao {
    int getScreenPopCount(long currentDayBeginTimestamp);

    ScreenPopInfo getScreenPopInfo(long currentDayBeginTimestamp);

    void insert(ScreenPopInfo screenPopInfo);

    long getLastScreenPopTimestamp();

    void deleteBeforeDayCache(long currentDayBeginTimestamp);

    void updateScreenPopCount(long lastScreenPopTimestamp, int lastScreenPopCount, long currentDayBeginTimestamp);
}
