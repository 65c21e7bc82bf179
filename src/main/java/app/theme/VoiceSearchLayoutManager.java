/*
 * Vertical LinearLayoutManager in normal order; its only change is the default layout params it
 * gives to children that lack their own.
 */
package app.theme;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.voice_search.BaseVoiceSearchActivity;

// 纵向列表，条目默认占满宽度、高度自适应
public class VoiceSearchLayoutManager extends LinearLayoutManager {

	public VoiceSearchLayoutManager(BaseVoiceSearchActivity activity, Context context) {
		// Passing false keeps items in top-to-bottom order rather than reversed.
		super(context, LinearLayoutManager.VERTICAL, false);
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}
}
