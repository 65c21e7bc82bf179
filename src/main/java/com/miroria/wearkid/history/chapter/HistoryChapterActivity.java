/*
 * Shows one dynasty's chapters as a list in which each row can play the chapter's track or open
 * its practice or review. start() packs the dynasty id, name and chapter counts into the Intent,
 * and getDynastyId and showDynastyTitle read them back. onCreate registers observers on the
 * ChapterViewModel's LiveData and then loads the chapters. Row clicks go through playTrack or
 * openPractice, whose results come back through that LiveData. The static helpers take the
 * activity as a parameter so that observer and callback classes elsewhere can reach its binding,
 * view model and dialog.
 */
package com.miroria.wearkid.history.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.utils.CommonUtils;

import app.resources2.BaseViewModel;
import f.j.a.dialog.NoteExchangeDialog;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import app.home.model.PlaybackRecord;
import com.miroria.wearkid.pro.R;
import app.databinding2.StringResources;
import app.databinding2.ViewIds;
import app.history.databinding.AbstractChapterListBinding;
import app.history.chapter.viewmodel.ChapterViewModel;
import app.history.chapter.viewmodel.PlayingTrackHelper;
import app.history.chapter.viewmodel.ChapterDialogCallback;
import app.history.chapter.viewmodel.VictoryListener;
import app.history.chapter.viewmodel.ChapterListCallback;
import app.history.chapter.viewmodel.PlayResultObserver;
import app.history.chapter.viewmodel.PracticeStatusObserver;
import app.history.chapter.viewmodel.QuestionStartObserver;
import app.history.chapter.viewmodel.PracticeSuccessConsumer;
import app.history.chapter.viewmodel.PracticeErrorConsumer;
import app.history.chapter.viewmodel.PracticeMapper;
import app.history.chapter.viewmodel.PlayUrlConsumer;
import app.history.chapter.viewmodel.PlayErrorConsumer;
import app.history.question.model.TrackItem;
import app.play.flow.PlayViewModel;
import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;
import app.analytics.PageEvent;
import app.player.base.PlayerManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史课程列表.
 */
public class HistoryChapterActivity extends BaseCommRecycleListActivity {

    /**
     * Holds the most recent practice dialog, so onDestroy can dismiss it.
     */
    public NoteExchangeDialog dialog;
    /**
     * Filled from the Intent in showDynastyTitle rather than in onCreate.
     */
    public int completeChapterCount;
    /**
     * Created in onCreate around the list adapter and registered with PlayerManager. onDestroy
     * must remove this same instance.
     */
    public PlayingTrackHelper playingTrackHelper;

    /**
     * These static accessors expose the base-class fields to outside helpers. viewModelOf and
     * getViewModel return the same field.
     */
    public static BaseViewModel viewModelOf(HistoryChapterActivity activity) {
        return activity.viewModel;
    }

    public static LoadMoreViews getBindings(HistoryChapterActivity activity) {
        return activity.bindings;
    }

    public static BaseViewModel getViewModel(HistoryChapterActivity activity) {
        return activity.viewModel;
    }

    public static ViewDataBinding getBinding(HistoryChapterActivity activity) {
        return activity.binding;
    }

    /* Show Dynasty. */
    public static void showDynastyTitle(HistoryChapterActivity activity) {
        String dynastyName = activity.getIntent().getStringExtra("key_dynasty_name");
        // A missing extra reads as 0, so the title then shows 0 for the total.
        int totalCount = activity.getIntent().getIntExtra("key_total_chapter_count", 0);
        activity.completeChapterCount = activity.getIntent().getIntExtra("key_complete_chapter_count", 0);

        ((AbstractChapterListBinding) activity.binding).chapterTitle.setVisibility(View.VISIBLE);
        // The title view is made visible even when the name is empty, and its text is only set
        // when a name exists. With the name "Tang", 3 completed and 10 in total, MessageFormat
        // fills {0} with "Tang", {1} with 3 and {2} with 10.
        if (!TextUtils.isEmpty(dynastyName)){
            ((AbstractChapterListBinding) activity.binding).chapterTitle.setText(
                    MessageFormat.format(
                            activity.getString(StringResources.history_chapter_title), dynastyName,
                            activity.completeChapterCount, totalCount));
        }
    }

    public static void hideLoading(HistoryChapterActivity activity) {
        ((AbstractChapterListBinding) activity.binding).loadingView.setVisibility(View.GONE);
    }

    /**
     * These extra keys must match those read in getDynastyId and showDynastyTitle.
     */
    public static void start(Context context, long dynastyId, String dynastyName, int totalChapterCount, int completeChapterCount) {
        Intent intent = new Intent(context, HistoryChapterActivity.class);
        intent.putExtra("key_dynasty_id", dynastyId);
        intent.putExtra("key_dynasty_name", dynastyName);
        intent.putExtra("key_total_chapter_count", totalChapterCount);
        intent.putExtra("key_complete_chapter_count", completeChapterCount);
        context.startActivity(intent);
    }

    /* 播放历史课程. */
    public static void playTrack(HistoryChapterActivity activity, PlaybackRecord item) {
        // Only paid tracks need a login to play. Free and free-listen tracks go on without one.
        if (item.isPaidTrack() && !UserSession.getInstance().isLogin()) {
            AppUtils.startLoginForResult(activity);
            return;
        }
        ChapterViewModel viewModel = (ChapterViewModel) activity.viewModel;
        // The cache is keyed by track id. A cached URL skips the network and is posted as a
        // success right away.
        String playUrl = viewModel.playUrlCache.get(item.getTrackId());
        if (!TextUtils.isEmpty(playUrl)) {
            // 已有播放地址，直接播放。
            Playable playable = new Playable();
            playable.setUrl(playUrl);
            viewModel.trackItemData.postValue(Resource.success(new TrackItem(item, playable)));
            return;
        }
        // 按声音类型请求播放地址。
        int trackType;
        // The checks run in order: free, then free-listen, then paid. Within paid, VIP comes
        // before bought. A paid track that is neither VIP nor bought, or a record that matches
        // none of the checks, gets -1.
        if (item.isFreeTrack()) {
            trackType = 209714;
        } else if (item.isFreeListenTrack()) {
            trackType = 209715;
        } else if (item.isPaidTrack()) {
            if (item.isVipAlbum()) {
                trackType = 209716;
            } else if (item.isBoughtAlbum()) {
                trackType = 209717;
            } else {
                trackType = -1;
            }
        } else {
            trackType = -1;
        }
        if (trackType == -1) {
            // This is posted as Resource.success carrying an error TrackItem with code 4.
            // Observers therefore see it on the success path, not as a failure.
            viewModel.trackItemData.postValue(Resource.success(new TrackItem(item, 4, "\u64ad\u653e\u5f02\u5e38")));
        } else {
            // viewModel.pendingDisposable tracks only the latest play request. Each new subscription is also
            // added to viewModel.disposables.
            CommonUtils.disposeQuietly(viewModel.pendingDisposable);
            // The album id and track id are sent as strings. Both consumers keep the view model
            // and the item so they can post the outcome to trackItemData.
            io.reactivex.disposables.Disposable disposable = viewModel.pendingDisposable = AppUtils.schedule(PlayViewModel.checkPurchaseByType(trackType,
                    String.valueOf(item.getAlbumId()), String.valueOf(item.getTrackId())))
                    .subscribe(new PlayUrlConsumer(viewModel, item), new PlayErrorConsumer(viewModel, item));
            viewModel.disposables.add(disposable);
        }
    }

    /* 打开课程练习. */
    public static void openPractice(HistoryChapterActivity activity, PlaybackRecord item) {
        // Practice always needs a login, unlike playback, which needs one only for paid tracks.
        if (!UserSession.getInstance().isLogin()) {
            AppUtils.startLoginForResult(activity);
            return;
        }
        ((AbstractChapterListBinding) activity.binding).loadingView.setVisibility(View.VISIBLE);
        if (item.isCompleted()) {
            // 课程已完成.
            ((ChapterViewModel) activity.viewModel).loadRound(activity.getDynastyId(), item);
        } else {
            // 课程未完成.
            ChapterViewModel viewModel = (ChapterViewModel) activity.viewModel;
            long dynastyId = activity.getDynastyId();
            // viewModel.disposable holds only the latest practice request.
            CommonUtils.disposeQuietly(viewModel.disposable);
            // Asks for today's free play chance using the chapter id, the dynasty id and the user
            // id. PracticeMapper gets the item, but the success and error consumers get only the
            // view model.
            io.reactivex.disposables.Disposable disposable = viewModel.disposable = AppUtils.schedule(ApiClientFactory.create(HistoryApi.class)
                    .getUserTodayFreePlayChance(item.getId(), dynastyId, UserSession.getInstance().getUidAsLong())
                    .map(new PracticeMapper(viewModel, item)))
                    .subscribe(new PracticeSuccessConsumer(viewModel), new PracticeErrorConsumer(viewModel));
            viewModel.disposables.add(disposable);
        }
    }

    /**
     * 对应提示文案的不同弹窗。
     */
    public static void showPracticeDialog(final HistoryChapterActivity activity, final int freePlayChance, final PlaybackRecord item, final int completeChapterCount) {
        // A new dialog replaces the field each time, and its callback gets this activity and the
        // chapter.
        activity.dialog = NoteExchangeDialog.create(activity, completeChapterCount, freePlayChance);
        activity.dialog.listener = new ChapterDialogCallback(activity, item);
        // The field is assigned even when the dialog is not shown, and onDestroy will still
        // dismiss it.
        if (!activity.isFinishingOrDestroyed()) {
            activity.dialog.show();
        }
    }

    /**
     * Returns -1 when the extra is missing, and that value goes as is to loadChapters and the
     * practice API.
     */
    public final long getDynastyId() {
        return getIntent().getLongExtra("key_dynasty_id", -1L);
    }

    @Override
    public List<EventData> getTraceList() {
        // Has room for the single page trace added below.
        final List<EventData> traces = new ArrayList<>(1);
        AppUtils.addTrace(50163, "HistoryChapterPage", 50164, traces);
        return traces;
    }

    @Override
    public BaseViewModel createViewModel() {
        // An activity-scoped provider returns the same ChapterViewModel after the activity is
        // recreated.
        return new ViewModelProvider(this).get(ChapterViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_chapter;
    }

    @Override
    public void onFirstStart() {
        // Must run before the animator is read from the list.
        setupRecyclerView();

        // Animator
        RecyclerView.ItemAnimator itemAnimator = ((AbstractChapterListBinding) binding).chapterList.getItemAnimator();
        // Only a SimpleItemAnimator is changed. Any other animator is left as is.
        if (itemAnimator instanceof SimpleItemAnimator) {
            // dis alpha animator.
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Handles clicks on the two buttons that HistoryChapterAdapter registers for each row.
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {

            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlaybackRecord item = (PlaybackRecord) adapter.getItem(position);
                // BaseQuickAdapter returns null for a position outside its data, so a stale click
                // does nothing.
                if (item == null) {
                    return;
                }
                if (view.getId() == ViewIds.item_history_chapter_listen_track) {
                    // 上报点击事件。
                    PageEvent.Builder traceBuilder = AppUtils.newClickTrace(50167);
                    traceBuilder.putExtra("albumId", String.valueOf(item.getAlbumId()));
                    traceBuilder.putExtra("trackId", String.valueOf(item.getTrackId()));
                    traceBuilder.build().send();

                    // 播放单一专辑声音。
                    playTrack(HistoryChapterActivity.this, item);
                } else if (view.getId() == ViewIds.item_history_chapter_practice) {
                    // 上报点击事件。
                    boolean healReview = item.isCompleted();
                    // Review clicks on completed chapters and first-time practice clicks report
                    // different event ids.
                    AppUtils.traceClick(healReview ? 50169 : 50168);

                    // 去完成课程练习。
                    openPractice(HistoryChapterActivity.this, item);
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder configBuilder = new LoadMoreOptions.Builder(2);
        configBuilder.addDecoration(new GridSpacingDecoration(AppUtils.getDimenByValue(6.0F), AppUtils.getDimenByValue(8.0F), AppUtils.getDimenByValue(6.0F), 1));
        return configBuilder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // The HistoryChapterAdapter built here becomes bindings.adapter, which onCreate casts to
        // PlaySingleTrackAdapter.
        final RecyclerView recyclerView = ((AbstractChapterListBinding) binding).chapterList;
        final HistoryChapterAdapter adapter = new HistoryChapterAdapter();
        return new LoadMoreViews.Builder(
                recyclerView,
                adapter,
                ((AbstractChapterListBinding) binding).loadingView,
                ((AbstractChapterListBinding) binding).networkErrorStub).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reloads the chapter list. Any other result gets just
        // the base-class handling.
        if (requestCode == 10088 && resultCode == 10089) {
            ((ChapterViewModel) viewModel).loadChapters(getDynastyId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The code below uses bindings and viewModel, so it relies on super.onCreate having set
        // them up.
        super.onCreate(savedInstanceState);
        playingTrackHelper = new PlayingTrackHelper((PlaySingleTrackAdapter) bindings.adapter);
        PlayerManager.getDefault().addListener(playingTrackHelper);

        ((ChapterViewModel) viewModel).chapterListData.observe(this, new ChapterListCallback(this,
                bindings.recyclerView, bindings.adapter, ((AbstractChapterListBinding) binding).loadingView));
        ((ChapterViewModel) viewModel).trackItemData.observe(this, new PlayResultObserver(this));
        ((ChapterViewModel) viewModel).practiceData.observe(this, new PracticeStatusObserver(this));
        ((ChapterViewModel) viewModel).roundData.observe(this, new QuestionStartObserver(this));
        // This method keeps no reference to the receiver. It only sets the receiver's
        // victoryListener.
        new HistoryChapterVictoryReceiver(this).victoryListener = new VictoryListener(this);

        ((ChapterViewModel) viewModel).loadChapters(getDynastyId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same helper instance that onCreate added.
        PlayerManager.getDefault().removeListener(playingTrackHelper);
        // The dialog is null if showPracticeDialog never ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
