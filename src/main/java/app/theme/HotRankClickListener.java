/*
 * Handles taps on hot-ranking items. It resets the activity's state and sends a page event whose
 * label combines the item's title and link type. It then opens an album for link type 2, or a
 * subject for link type 4, passing on the caller's STUDY_PLAY flag; any other type gets only the
 * event.
 */
package app.theme;

import android.view.View;

import app.text.AppUtils;
import app.album.model.LinkResponse;
import app.util2.ThrottledChildClickListener;
import app.analytics.PageEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.voice_search.BaseVoiceSearchActivity;

public class HotRankClickListener extends ThrottledChildClickListener {

	public final BaseVoiceSearchActivity activity;

	public HotRankClickListener(BaseVoiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
		activity.resetState();
		final LinkResponse.LinkInfo rank = (LinkResponse.LinkInfo) adapter.getData().get(position);
		String label = rank.title + "-类型" + rank.link_type;
		PageEvent.Builder event = AppUtils.createPageEvent(50101);
		event.putExtra("searchActivityHotRank", label);
		event.build().send();
		switch (rank.link_type) {
			case 2:
				activity.startBannerAlbumType(rank.link_value, "search_rank");
				break;
			case 4:
				activity.startBannerSubject(rank.link_value, rank.title, activity.getIntent().getBooleanExtra("STUDY_PLAY", false), "search_rank");
				break;
		}
	}
}
