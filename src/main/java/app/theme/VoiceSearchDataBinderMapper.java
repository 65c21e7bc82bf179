/*
 * Data binding lookup for four voice-related layouts. A static table maps each layout resource to
 * a small index. getDataBinder uses that index and the root view's tag to build the matching
 * binding class. getLayoutId maps a tag string back to its layout resource. collectDependencies
 * returns the other mappers, which cover layouts not in this table.
 */
package app.theme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.voicesearch.binding.FeedbackEditBinding;
import app.voicesearch.binding.SearchHomeBinding;
import app.voicesearch.binding.VoiceInputStateBinding;
import app.voicesearch.binding.VoiceSearchActivityBinding;
import app.resources2.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.miroria.wearkid.pro.R;

public class VoiceSearchDataBinderMapper extends DataBinderMapper {

	// 页面布局映射
	public static final SparseIntArray layoutIds = new SparseIntArray(4);

	static {
		// Indexes 1 to 4 select the branches in getDataBinder. SparseIntArray.get returns 0 for
		// unknown keys, so 0 must never be used as an index.
		layoutIds.put(R.layout.activity_feedback_voice, 1);
		layoutIds.put(R.layout.activity_update_name_voice, 2);
		layoutIds.put(R.layout.activity_voice_search, 3);
		layoutIds.put(R.layout.activity_voice_search_result, 4);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		final ArrayList<DataBinderMapper> deps = new ArrayList<>(3);
		deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		deps.add(new DataBinderMapperImpl());
		deps.add(new app.resources2.DataBinderMapperImpl());
		return deps;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// For example, R.layout.activity_voice_search gives 3, while a layout missing from the
		// table gives 0 and falls through to return null.
		final int id = layoutIds.get(layoutId);
		if (id > 0) {
			final Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			if (id == 1) {
				// The tag must equal the layout name with the _0 suffix exactly; any other tag on
				// a known layout throws IllegalArgumentException instead of returning null.
				if ("layout/activity_feedback_voice_0".equals(tag)) {
					return new FeedbackEditBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_feedback_voice is invalid. Received: " + tag);
			} else if (id == 2) {
				if ("layout/activity_update_name_voice_0".equals(tag)) {
					return new VoiceInputStateBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_update_name_voice is invalid. Received: " + tag);
			} else if (id == 3) {
				if ("layout/activity_voice_search_0".equals(tag)) {
					return new VoiceSearchActivityBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_voice_search is invalid. Received: " + tag);
			} else if (id == 4) {
				if ("layout/activity_voice_search_result_0".equals(tag)) {
					return new SearchHomeBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_voice_search_result is invalid. Received: " + tag);
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// This multi-view overload only checks that the first view of a known layout has a tag; in
		// every other case it returns null.
		if (views != null && views.length != 0) {
			final int id = layoutIds.get(layoutId);
			if (id > 0 && views[0].getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// Null or unknown tags give 0 instead of throwing.
		if (tag == null) {
			return 0;
		}
		final Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	public static class LayoutIdMap {

		/**
		 * Inverse of layoutIds, keyed by the same tag strings that getDataBinder checks, so the
		 * two tables must be changed together.
		 */
		public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(4);

		static {
			layoutIdMap.put("layout/activity_feedback_voice_0", R.layout.activity_feedback_voice);
			layoutIdMap.put("layout/activity_update_name_voice_0", R.layout.activity_update_name_voice);
			layoutIdMap.put("layout/activity_voice_search_0", R.layout.activity_voice_search);
			layoutIdMap.put("layout/activity_voice_search_result_0", R.layout.activity_voice_search_result);
		}
	}
}
