/*
 * Refreshes play progress in the history list when an action_update_history local broadcast
 * carries a JSON list of HistoryInfo records. Each valid record is matched by its origin album id
 * to an adapter position. The item there is replaced by a new SearchItem that keeps the old album
 * info but carries a fresh play record. Records that are invalid, have no album id, are not in the
 * list or whose item has no album info are skipped.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.history.adapter.HistoryAdapter;

import androidx.lifecycle.LifecycleOwner;

import app.text.AppUtils;
import app.wear.kid.data.http.api.model.PlayHistoryResponse;
import app.history.ui.HistoryReceiverCallback;
import app.voicesearch.model.SearchItem;
import app.util2.JsonUtils;

import java.util.List;

public class HistoryReceiver extends LocalLifecycleReceiver {

    public HistoryUpdateListener listener;

    public HistoryReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_history");
        return intentFilter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        String updateHistoryStr = intent.getStringExtra(
                "key_update_history_info");
        List<HistoryInfo> updateHistoryList = JsonUtils.jsonToList(
                HistoryInfo.class, updateHistoryStr);
        // Nothing to apply ends handling here, before the listener is even checked.
        if (AppUtils.isNullOrEmpty(updateHistoryList)) {
            return;
        }

        if (listener != null) {
            // The listener must be a HistoryReceiverCallback whose activity bindings hold a
            // HistoryAdapter.
            HistoryAdapter adapter = (HistoryAdapter) (
                    ((HistoryReceiverCallback) listener).activity).bindings.adapter;
            for (HistoryInfo info : updateHistoryList) {
                if (!info.isValidHistoryInfo() || TextUtils.isEmpty(info.originAlbumId)) {
                    continue;
                }
                // originAlbumId must be a decimal long, since Long.parseLong throws
                // NumberFormatException otherwise; trackId below is parsed the same way.
                int position = adapter.findPositionByAlbumId(Long.parseLong(info.originAlbumId));
                if (position < 0) {
                    continue;
                }
                SearchItem item = (SearchItem) adapter.getItem(position);
                if (item != null) {
                    AlbumInfo albumInfo = item.albumInfo;
                    if (albumInfo == null) {
                        continue;
                    }
                    // 用新的播放进度替换原列表项
                    SearchItem newItem = new SearchItem();
                    newItem.albumInfo = albumInfo;
                    PlayHistoryResponse.Record record = new PlayHistoryResponse.Record();
                    record.setAlbumId(albumInfo.getAlbum_id());
                    record.setBreakSecond((int) info.playedSecs);
                    record.setTrackId(Long.parseLong(info.trackId));
                    record.setDuration((int) info.duration);
                    newItem.detail = record;
                    // Replacing the element in the adapter's data and notifying that one position
                    // redraws only the changed row.
                    adapter.getData().set(position, newItem);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    public interface HistoryUpdateListener {

    }

}
