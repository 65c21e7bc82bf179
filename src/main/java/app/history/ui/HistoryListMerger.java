/*
 * Zip combiner that pairs a fetched album-info list with the play-history records by index into
 * SearchItems. When items are already loaded, albums among them are first removed from both lists
 * in place, so a later page does not repeat rows already shown.
 */
package app.history.ui;

import android.util.LongSparseArray;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.text.AppUtils;
import app.wear.kid.data.http.api.model.PlayHistoryResponse;
import app.voicesearch.model.SearchItem;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class HistoryListMerger implements BiFunction {

    public final List<SearchItem> loaded;

    public HistoryListMerger(List<SearchItem> loaded) {
        this.loaded = loaded;
    }

    @Override
    public Object apply(Object o, Object o1) {
        List<AlbumInfo> albumInfoList = (List<AlbumInfo>) o;
        List<PlayHistoryResponse.Record> historyList = (List<PlayHistoryResponse.Record>) o1;
        // With nothing loaded yet, both lists are paired as they arrive.
        if (!AppUtils.isNullOrEmpty(loaded)) {
            final LongSparseArray<AlbumInfo> infoArray = new LongSparseArray<>();
            final LongSparseArray<PlayHistoryResponse.Record> historyArray = new LongSparseArray<>();
            // Index i of the record list must belong to album i, and the loop reads
            // historyList.get(i) for every album, so the record list must be at least as long.
            for (int i = 0; i < albumInfoList.size(); i++) {
                final AlbumInfo albumInfo = albumInfoList.get(i);
                infoArray.put(albumInfo.getAlbum_id(), albumInfo);
                historyArray.put(albumInfo.getAlbum_id(), historyList.get(i));
            }
            for (SearchItem item : loaded) {
                final long albumId = item.albumInfo.getAlbum_id();
                final AlbumInfo albumInfo = infoArray.get(albumId);
                final PlayHistoryResponse.Record history = historyArray.get(albumId);
                // Example: albums [A, B, C] with records [a, b, c] and B already loaded leave [A,
                // C] and [a, c], which gives two items.
                if (albumInfo != null) {
                    albumInfoList.remove(albumInfo);
                    historyList.remove(history);
                }
            }
        }
        // The shorter list bounds the output, so unmatched trailing entries are dropped.
        final int count = Math.min(albumInfoList.size(), historyList.size());
        final List<SearchItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final SearchItem item = new SearchItem();
            item.detail = historyList.get(i);
            item.albumInfo = albumInfoList.get(i);
            list.add(item);
        }
        return list;
    }
}
