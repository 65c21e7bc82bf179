/*
 * Applies pages of a subject's albums to the subject screen's list. On success it takes the screen
 * title from the subject name when the activity has none. On the first page of a type 1 subject it
 * swaps in an adapter and list options chosen by style id and wires item clicks. Item taps send an
 * analytics event and ask the view model for the album's details. The add-album child tap saves
 * the album to preferences and closes the screen with a result, and retry restarts from page 1.
 */
package app.banner.subject;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.banner.subject.adapter.BannerSubjectAdapter;
import com.miroria.wearkid.ui.home.banner.subject.adapter.RankSubjectAdapter;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.home.model.ActivityResponse;
import app.album.model.AlbumPlayState;
import app.home.adapter.AdapterBundle;
import app.ui.resource.RetryResourceHandler;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.util2.ThrottledChildClickListener;
import app.util2.ToastUtils;
import app.analytics.PageEvent;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

/**
 * Pages subject albums into the activity's list. albumPageIndex == 1 marks the first page, and it is
 * advanced only after a page's data is applied.
 */
public class BannerSubjectListObserver extends RetryResourceHandler<Resource<ActivityResponse.ActivityResult2.ActivityEntity>> {

	public final BannerSubjectActivity activity;

	public BannerSubjectListObserver(BannerSubjectActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View emptyView) {
		super(recyclerView, adapter, emptyView);

		this.activity = activity;
	}

	@Override
	public View getErrorView() {
		return activity.getErrorView();
	}

	@Override
	public void onNetworkError() {
		NetDisconnectActivity.start(activity);
		activity.finish();
	}

	@Override
	public void onSuccess(Resource<ActivityResponse.ActivityResult2.ActivityEntity> resource) {
		final ActivityResponse.ActivityResult2.ActivityEntity data = resource.data;
		// A null entity returns before the superclass handling, so neither the list nor the page
		// index changes.
		if (data == null) {
			return;
		}

		super.onSuccess(resource);

		// The config is rebuilt through a builder copied from the current one rather than edited
		// in place, and updateTitle is called so the new name is shown.
		if (TextUtils.isEmpty(activity.subjectTitle)) {
			LoadMoreOptions options = activity.config;
			if (options != null) {
				LoadMoreOptions.Builder titleBuilder = new LoadMoreOptions.Builder(options);
				titleBuilder.title = data.getName();
				activity.config = titleBuilder.build();
				// 更新下标题
				activity.updateTitle();
			}
		}

		// Only type 1 entities fill the list. For other types nothing is added and albumPageIndex does
		// not advance.
		if (resource.data.getType() == 1) {
			// 添加subject布局
			if (activity.albumPageIndex == 1) {
				AdapterBundle wrapped = null;
				// Style 1 gives a BannerSubjectAdapter and style 5 a RankSubjectAdapter, both with
				// layoutId 2 and dp-based spacing decorations. Any other style leaves wrapped
				// null, so the activity keeps its existing bindings and config.
				int style = data.getStyleId();
				LoadMoreViews.Builder viewsBuilder = new LoadMoreViews.Builder(activity.bindings);
				LoadMoreOptions.Builder optionsBuilder = new LoadMoreOptions.Builder(activity.config);

				if (style == 1) {
					BannerSubjectAdapter adapter = new BannerSubjectAdapter(R.layout.common_linear_list_item, 2);
					viewsBuilder.adapter = adapter;
					LoadMoreViews views = viewsBuilder.build();

					optionsBuilder.layoutId = 2;
					optionsBuilder.addDecoration(new GridSpacingDecoration(AppUtils.dpToPx(6.0F), AppUtils.dpToPx(6.0F), AppUtils.dpToPx(7.0F), 1));
					LoadMoreOptions listOptions = optionsBuilder.build();
					wrapped = new AdapterBundle(views, listOptions, adapter);
				} else if (style == 5) {
					int space = AppUtils.dpToPx(7.0F);
					RankSubjectAdapter adapter = new RankSubjectAdapter();
					viewsBuilder.adapter = adapter;
					LoadMoreViews views = viewsBuilder.build();

					optionsBuilder.layoutId = 2;
					optionsBuilder.addDecoration(new GridSpacingDecoration(space, 0, space, 1));
					LoadMoreOptions listOptions = optionsBuilder.build();

					wrapped = new AdapterBundle(views, listOptions, adapter);
				}

				// This handler's adapter field, the activity bindings and the config are replaced
				// together before setupRecyclerView. As a result, later pages add data to the same
				// adapter object that the list shows.
				if (wrapped != null) {
					this.adapter = wrapped.adapter;
					activity.bindings = wrapped.loadMoreViews;
					activity.config = wrapped.loadMoreOptions;
					activity.setupRecyclerView();
				}

				// Only the banner adapter gets topic data: the subject id, the title text, a
				// weekly-recommend flag when pageSourceInfo is weekly_rec, and the hot-IP mode.
				if (activity.bindings.adapter instanceof BannerSubjectAdapter) {
					BannerSubjectAdapter bannerSubjectAdapter = (BannerSubjectAdapter) activity.bindings.adapter;
					bannerSubjectAdapter.topicId = String.valueOf(activity.subjectId);
					bannerSubjectAdapter.topicName = String.valueOf(activity.bindings.textView.getText());
					bannerSubjectAdapter.isWeeklyRecommend = TextUtils.equals("weekly_rec", activity.pageSourceInfo);
					bannerSubjectAdapter.isIpMode = activity.isHotIp();
				}

				// The listeners attach to activity.bindings.adapter, which is the new adapter when
				// a style matched and the existing one otherwise.
				activity.bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum albumEntity = (ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum) adapter.getItem(position);
						if (albumEntity == null) {
							return;
						}
						// The chosen album is stored on the activity, where
						// BannerSubjectPlayObserver and the add-album child click read it later.
						activity.selectedAlbum = BannerSubjectActivity.getAlbumInfo(activity, adapter, position);
						if (activity.selectedAlbum == null) {
							return;
						}

						if (TextUtils.equals("weekly_rec", activity.pageSourceInfo)) {
							// 上报周推精选点击事件
							PageEvent.Builder builder = AppUtils.newEventBuilder(62515);
							builder.putExtra("albumName", activity.selectedAlbum.getTitle());
							builder.putExtra("albumId", String.valueOf(activity.selectedAlbum.getAlbum_id()));
							builder.build().send();
						} else {
							// 上报专辑入口
							PageEvent.Builder builder = AppUtils.newEventBuilder(60568);
							builder.putExtra("albumName", activity.selectedAlbum.getTitle());
							builder.putExtra("albumId", String.valueOf(activity.selectedAlbum.getAlbum_id()));
							// For a hot IP, the subject id and title go under IPID and ipName
							// instead of topicID and topicName.
							builder.putExtra(activity.isHotIp() ? "IPID" : "topicID", String.valueOf(activity.subjectId));
							builder.putExtra(activity.isHotIp() ? "ipName" : "topicName", String.valueOf(activity.subjectTitle));
							builder.build().send();
						}

						((BannerSubjectViewModel) activity.viewModel).loadAlbums(String.valueOf(activity.selectedAlbum.getAlbum_id()),
								BannerAlbumTypeActivity.isSupplierType(albumEntity.getOriginSupplierId()));
					}
				});

				activity.bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
					@Override
					public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
						// The return value of getAlbumInfo is not used; the add branch reads
						// activity.selectedAlbum, which the item click listener sets.
						BannerSubjectActivity.getAlbumInfo(activity, adapter, position);
						if (view.getId() == R.id.item_add_album) {
							ToastUtils.showShort(R.string.tip_add);
							AppUtils.trackEvent(52032);

							SpUtils spUtils = SpUtils.getDefault();
							String albumData = JsonUtils.toJson(new AlbumPlayState(
									activity.selectedAlbum.getTitle(),
									activity.selectedAlbum.getCover_path(),
									activity.selectedAlbum.getAlbum_id()
							));
							// The album's title, cover and id are saved as JSON under the content
							// setting key, and then the screen closes with result code 1113.
							spUtils.mPrefs.edit().putString(AlbumPlayState.SP_KEY_CONTENT_SETTING_DATA, albumData).apply();
							activity.setResult(1113);
							activity.finish();
						}
					}
				});
			}

			// An empty page after the first marks the end, so load-more is ended and the page
			// index stays put. An empty first page still goes through setNewData below and clears
			// the list.
			if ((AppUtils.isNullOrEmpty(resource.data.getAlbums()) && activity.albumPageIndex != 1)) {
				activity.bindings.adapter.loadMoreEnd();
				return;
			}

			// For example, page 1 replaces the data and the index becomes 2. Page 2 with albums is
			// then appended, load-more is marked complete, and the index becomes 3.
			if (activity.albumPageIndex == 1) {
				adapter.setNewData(resource.data.getAlbums());
			} else {
				adapter.addData(resource.data.getAlbums());
				activity.bindings.adapter.loadMoreComplete();
			}
			activity.albumPageIndex++;
		}
	}

	@Override
	public void onRetry() {
		// The index is reset before requesting page 1, so the next success rebuilds the adapter
		// and replaces the data instead of appending it.
		activity.albumPageIndex = 1;
		((BannerSubjectViewModel) activity.viewModel).loadAlbumPage(activity.subjectId, 1);
	}

}
