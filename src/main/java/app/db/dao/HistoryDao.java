/*
 * Declares the history_info operations: inserting a row, reading ended or per-track rows, updating
 * progress, marking rows ended and deleting ended or invalid rows.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.List;

public interface HistoryDao {

    long insert(HistoryInfo historyInfo);

    List<HistoryInfo> getEndedHistory();

    void deleteInvalid();

    io.reactivex.Single<Integer> updateProgress(long id, long endAt, long playedSecs, long duration);

    HistoryInfo getByTrackId(String trackId);

    void markAllEnded();

    void deleteEnded();

    void updateEndedProgress(long id, long endAt, long playedSecs, long duration);
}
