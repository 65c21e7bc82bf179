/*
 * Lists the user's play history page by page and lets the user play a record or delete one. The
 * menu icon toggles the adapter's delete mode, and updateMenuIcon keeps the icon in step with it.
 * Tapping a row opens the player at the saved track and position and leaves delete mode, while a
 * child-view click asks to delete that record unless its album is the one loaded in the player.
 * onCreate registers observers for loading and deleting, a HistoryReceiver and a play-state
 * listener, and loads the first page; retry and load-more call loadHistory with pageIndex and the
 * adapter's current data.
 */
package com.miroria.wearkid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.HistoryReceiver;
import com.miroria.wearkid.ui.history.adapter.HistoryAdapter;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.player.base.PlayerManager;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.wear.kid.data.http.api.model.PlayHistoryResponse;
import app.history.ui.DeleteHistoryListener;
import app.history.ui.HistoryDeleteObserver;
import app.history.ui.HistoryLoadObserver;
import app.history.ui.HistoryPlayerListener;
import app.history.ui.HistoryReceiverCallback;
import app.history.ui.HistoryViewModel;
import app.voicesearch.model.SearchItem;
import app.barrage.widget.DialogUtils;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ContextUtils;
import app.util2.ThrottledChildClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseCommRecycleListActivity {

    @Override
    public List<EventData> getTraceList() {
        List<EventData> rootPages = new ArrayList<>(1);
        // Adds a single trace entry for the history list.
        AppUtils.addTraceInfo(13941, "history_list", 13942, rootPages);
        return rootPages;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HistoryViewModel.class);
    }


    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // 点击切换编辑模式
        createLoadingView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent on every toggle, in either direction.
                AppUtils.sendRequestType2(44730);
                HistoryAdapter adapter = (HistoryAdapter) bindings.adapter;
                // Flips the adapter's mode, then reads the new value back to pick the icon: the
                // confirm icon while deleting, the delete icon otherwise.
                adapter.setDeleteMode(!adapter.deleteMode);
                updateMenuIcon(adapter.deleteMode);
            }
        });

        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchItem searchItem = (SearchItem) adapter.getItem(position);
                // Rows missing the record or the album info are ignored, because both feed the
                // event and the player launch below.
                if (searchItem == null || searchItem.detail == null || searchItem.albumInfo == null) {
                    return;
                }
                PlayHistoryResponse.Record item = searchItem.detail;
                AlbumInfo info = searchItem.albumInfo;

                // 埋点
                PageEvent.Builder builder2 = AppUtils.newRequestType4(60714);
                builder2.putExtra("albumId", String.valueOf(info.getAlbum_id()));
                builder2.putExtra("albumName", info.getTitle());
                builder2.build().send();

                // 播放器载入
                info.setPageSourceInfo("play_history");
                // Opens the play page with the record's track id and getBreakSecond value;
                // exitEditMode afterwards clears delete mode so the list is back to normal on
                // return.
                BasePlayActivity.launchPlayPage(HistoryActivity.this, info, true, item.getTrackId(), item.getBreakSecond());

                // 跳转播放时退出编辑模式
                exitEditMode(HistoryActivity.this);
            }
        });

        // 子View点击
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            // Child clicks arrive through ThrottledChildClickListener, which delivers them here as
            // onThrottledChildClick.
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchItem searchItem = (SearchItem) adapter.getItem(position);
                if (searchItem == null) {
                    return;
                }
                PlayHistoryResponse.Record item = searchItem.detail;

                AlbumInfo info = searchItem.albumInfo;
                // The player's extra identifies the album now loaded; a null extra or
                // non-AlbumInfo data means no album matches and deletion is allowed.
                PlayerExtra playerExtra = PlayerManager.getInstance(ContextUtils.appContext).getPlayerExtra();

                // When either the record or the album info is missing, the click does nothing.
                if (item != null && info != null) {
                    // 如果是正在播放的专辑
                    if (playerExtra != null && playerExtra.data instanceof AlbumInfo &&
                            ((AlbumInfo) playerExtra.data).getAlbum_id() == item.getAlbumId()) {
                        // Deleting history for the album in the player is refused with a toast,
                        // matched by album id.
                        ToastUtils.showShort(R.string.toast_do_not_delete_playing_history);
                        return;
                    }
                    // 弹框提示
                    showDeleteDialog(HistoryActivity.this, info.getTitle(), item.getTrackId(), item.getAlbumId());
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = this.getString(R.string.home_play_history);
        builder.autoLoad = true;
        // The empty view carries the tip_no_history text and is set as the loading view of the
        // options.
        builder.loadingView = createDefaultEmptyView(getString(R.string.tip_no_history));
        builder.loadMoreView = new TextLoadMoreView();
        builder.preloadEnabled = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        LoadMoreViews.Builder builder = new LoadMoreViews.Builder(
                ((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new HistoryAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub
        );
        // The menu stub is set as the error view, separately from the network-error stub passed to
        // the constructor.
        builder.errorView = ((MenuListBinding) binding).menuStub;
        return builder.build();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super.onCreate, the adapter is given the album id from "KEY_album_id", which is 0
        // when the activity was started without startForAlbum.
        super.onCreate(savedInstanceState);

        ((HistoryAdapter) bindings.adapter).setCurrentAlbumId(getIntent().getLongExtra("KEY_album_id", 0L));

        // 记录接口
        ((HistoryViewModel) viewModel).historyData.observe(this, new HistoryLoadObserver(this, bindings.recyclerView
                , bindings.adapter, bindings.view, pageIndex));

        ((HistoryViewModel) viewModel).loadHistory(pageIndex, (List) bindings.adapter.getData());

        // 广播监听
        HistoryReceiver historyRec = new HistoryReceiver(this);
        // The receiver reports to a HistoryReceiverCallback bound to this activity.
        historyRec.listener = new HistoryReceiverCallback(this);

        // 播放态监听
        PlayStateObservable.Holder.INSTANCE.bind(this, new HistoryPlayerListener(this));

        // 删除记录接口
        ((HistoryViewModel) viewModel).deleteData.observe(this, new HistoryDeleteObserver(this));

    }

    @Override
    public void onDestroy() {
        // Delete dialogs are shown through DialogUtils, so all of them are dismissed here before
        // super tears down the activity.
        DialogUtils.dismissAll();
        super.onDestroy();
    }

    @Override
    public void onRetry() {
        ((HistoryViewModel) viewModel).loadHistory(pageIndex, (List) bindings.adapter.getData());
    }

    @Override
    public void onLoadMore() {
        ((HistoryViewModel) viewModel).loadHistory(pageIndex, (List) bindings.adapter.getData());
    }

    /**
     * Stores the album id under the same "KEY_album_id" key that onCreate reads.
     */
    public static void startForAlbum(Context context, long albumId) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_album_id", albumId);
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public final void updateMenuIcon(boolean deleteMode) {
        // Reuses the view from createLoadingView, the same one whose click toggles delete mode.
        ImageView menu = (ImageView) createLoadingView();
        menu.setImageResource(deleteMode ? R.drawable.ic_menu_confirm : R.drawable.ic_menu_delete);
    }

    public static void exitEditMode(HistoryActivity activity) {
        HistoryAdapter adapter = (HistoryAdapter) activity.bindings.adapter;
        // Acts only when delete mode is on, so after a row tap in normal mode the icon is left as
        // it is.
        if (adapter.deleteMode) {
            adapter.setDeleteMode(false);
            activity.updateMenuIcon(false);
        }
    }

    /**
     * Joins the prefix, the title in brackets and the suffix with AppUtils.concat, so a title
     * "Stories" appears as "【Stories】" between the two strings; the dialog's DeleteHistoryListener
     * carries the record's track and album ids.
     */
    public static void showDeleteDialog(HistoryActivity activity, String title, long trackId, long albumId) {
        String up = activity.getString(R.string.dialog_delete_history_title_prefix);
        String down = activity.getString(R.string.dialog_delete_history_title_suffix);
        DialogUtils.showTextDialog(activity, up,
                AppUtils.concat("【", title, "】"), down,
                new DeleteHistoryListener(activity, trackId, albumId));
    }
}
