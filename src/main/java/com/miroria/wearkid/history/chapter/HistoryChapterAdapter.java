/*
 * Binds each PlaybackRecord to a chapter row in the history list. The row shows the track name and
 * its 1-based position. Its practice button switches between practice and review styles by
 * completion, and the listen label is blank while the track plays. The playing-indicator id goes
 * to PlaySingleTrackAdapter. Both buttons are registered for the click listener that
 * HistoryChapterActivity sets.
 */
package com.miroria.wearkid.history.chapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;

import app.text.AppUtils;
import app.home.model.PlaybackRecord;
import app.databinding2.ViewIds;
import com.miroria.wearkid.pro.R;
import app.databinding2.StringResources;
import app.analytics.PageEvent;

public class HistoryChapterAdapter extends PlaySingleTrackAdapter<PlaybackRecord, BaseViewHolder> {

    public HistoryChapterAdapter() {
        super(R.layout.history_chapter_list_item, ViewIds.item_history_chapter_track_playing);
    }

    @Override
    public void convertItem(BaseViewHolder helper, PlaybackRecord item) {
        // An exposure trace is sent on every bind, so a row that scrolls back into view is
        // reported again.
        PageEvent.Builder traceBuilder = AppUtils.newExposureTrace(61185);
        traceBuilder.putExtra("albumId", String.valueOf(item.getAlbumId()));
        traceBuilder.putExtra("trackId", String.valueOf(item.getTrackId()));
        traceBuilder.build().send();

        helper.setText(ViewIds.item_history_chapter_name, item.getTrackName());
        helper.setText(ViewIds.item_history_chapter_index,
                String.valueOf(helper.getAdapterPosition() + 1));

        boolean completed = item.isCompleted();
        helper.setBackgroundRes(ViewIds.item_history_chapter_listen_track, R.drawable.shape_chapter_track_btn_bg);
        helper.setBackgroundRes(ViewIds.item_history_chapter_practice, completed ? R.drawable.shape_chapter_review_btn_bg
                : R.drawable.shape_chapter_practice_btn_bg);
        helper.setText(ViewIds.item_history_chapter_practice, completed ? StringResources.history_chapter_review : StringResources.history_chapter_practice);
        helper.setText(ViewIds.item_history_chapter_listen_track,
                item.isPlaying() ? "" : mContext.getString(StringResources.history_chapter_listen_track));
        helper.addOnClickListener(
                ViewIds.item_history_chapter_listen_track,
                ViewIds.item_history_chapter_practice
        );
    }
}
