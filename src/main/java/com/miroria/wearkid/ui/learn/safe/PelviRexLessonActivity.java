/*
 * Lists safety lessons with paging and handles taps on each row. onCreate registers observers for
 * the player state, the lesson list, the free play info and the round data, then requests the list
 * at pageIndex. onLoadMore repeats that request for later pages. Tapping a row's root either loads
 * the round at once for a completed lesson or first asks the server for today's free play chance.
 * Tapping the image opens the album page instead. The static helpers let objects built with this
 * activity reach its adapter and loading view.
 */
package com.miroria.wearkid.ui.learn.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.learn.BaseEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ui.binding.LoadingRecyclerBinding;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.SafetyEducationApi;
import app.home.model.TrackPage;
import app.taldaro.QuestionItemDecoration;
import app.log.Logger2;
import app.barrage.widget.TextLoadMoreView;
import pelvirex.lesson.FreePlayErrorHandler;
import pelvirex.lesson.FreePlayInfoObserver;
import pelvirex.lesson.FreePlayInfoResponseHandler;
import pelvirex.lesson.LessonListCallback;
import pelvirex.lesson.LessonPlayerListener;
import pelvirex.lesson.LessonViewModel;
import pelvirex.lesson.RoundStartObserver;
import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;
import app.analytics.PageEvent;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.player.base.PlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Safety lesson list. lessonId holds the id of the most recently tapped row, and startAnswer
 * loads the round for it.
 */
public class PelviRexLessonActivity extends BaseEntranceActivity<LoadingRecyclerBinding, LessonViewModel> {
    public long lessonId;

    /**
     * A single adapter instance, handed to the load-more bindings in createBindings and used by
     * playCurrentAlbum.
     */
    public final PelviRexLessonAdapter adapter = new PelviRexLessonAdapter();

    public static void playCurrentAlbum(PelviRexLessonActivity activity) {
        // Marks the row whose album matches the player's current playable;
        // PelviRexLessonAdapter.playAlbum returns without changes if there is no match.
        activity.adapter.playAlbum(PlayerManager.getInstance(activity.adapter.mContext).getCurrentPlayable());
    }

    public static void hideProgress(PelviRexLessonActivity activity) {
        // Hides the loading view that a row tap makes visible.
        activity.binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Request code 234 is the one PelviRexEntranceActivity.onActivityResult checks in order to
     * reload its counts.
     */
    public static void startForResult(Activity context) {
        Intent intent = new Intent(context, PelviRexLessonActivity.class);
        context.startActivityForResult(intent, 234);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> dataList = new ArrayList<>(1);
        AppUtils.addPageTrace(55594, "PelviRexLessonActivity", 55595, dataList);
        return dataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_lesson;
    }

    @Override
    public LessonViewModel createViewModel() {
        return new ViewModelProvider(this).get(LessonViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Change animations are turned off so that rows refreshed with notifyItemChanged, such as
        // play icon updates, redraw in place without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = this.binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        this.bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter1, View view, int position) {
                TrackPage.TrackItem item = (TrackPage.TrackItem) adapter1.getItem(position);
                if (item == null) {
                    return;
                }
                // Stored before branching so that startAnswer, called later, loads the round for
                // this same lesson.
                PelviRexLessonActivity.this.lessonId = item.getId();
                if (view.getId() == R.id.item_super_scholar_root) {
                    // 学习
                    if (PlayerManager.getDefault().isPlaying()) {
                        PlayerManager.getDefault().pause();
                    }

                    AppUtils.sendRequestType4(item.isCompleted() ? 55598 : 55597);
                    if (!UserSession.getInstance().isLogin()) {
                        // Logged-out users are sent to login and the tap goes no further, although
                        // lessonId has already been updated.
                        LoginActivity.start(PelviRexLessonActivity.this);
                    } else {
                        binding.loadingView.setVisibility(View.VISIBLE);
                        if (item.isCompleted()) {
                            // Completed lessons skip the free play check and load the round
                            // directly.
                            viewModel.loadRound(PelviRexLessonActivity.this.lessonId);
                        } else {
                            // Request the free play info for this lesson
                            LessonViewModel lessonViewModel = viewModel;
                            long id = item.getId();
                            // Success and failure both go to handlers that hold the view model,
                            // and the subscription is added to the view model's disposables
                            // collection.
                            io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(SafetyEducationApi.class)
                                            .getTodayFreePlayChance(UserSession.getInstance().getUid(), id))
                                    .subscribe(new FreePlayInfoResponseHandler(lessonViewModel), new FreePlayErrorHandler(lessonViewModel));
                            lessonViewModel.disposables.add(disposable);
                        }
                    }
                } else if (view.getId() == R.id.item_super_scholar_img) {
                    // 前往专辑详情
                    PageEvent.Builder traceData = AppUtils.newRequestType4(55596);
                    traceData.putExtra("albumId", String.valueOf(item.getAlbumId()));
                    traceData.putExtra("albumName", item.getName());
                    traceData.build().send();
                    BannerAlbumTypeActivity.launch(PelviRexLessonActivity.this, String.valueOf(item.getAlbumId()), "safety_edu");
                }
            }
        });
        // Inflated without a parent and set as the adapter header. The header shifts row positions
        // in the adapter by the header count, which playAlbum adds back in.
        View headItem = LayoutInflater.from(this).inflate(R.layout.head_nc_lesson, null);
        ((TextView) headItem.findViewById(R.id.tv_head_title)).setText("选择课程");
        this.adapter.setHeaderView(headItem);
    }

    @Override
    public LoadMoreOptions createConfig() {
        // Paging options for the base class: an item decoration, a text load-more footer and
        // autoLoad switched on.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.addDecoration(new QuestionItemDecoration());
        builder.loadMoreView = new TextLoadMoreView();
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Groups the recycler view, adapter, loading view and error stub for the base class's
        // load-more handling.
        return new LoadMoreViews.Builder(binding.recyclerView, adapter, binding.loadingView, binding.errorStub).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result cases set pageIndex back to 1 before reloading, so the list is requested
        // again from its first page.
        if (requestCode == 10088 && resultCode == 10089) {
            this.pageIndex = 1;
            viewModel.loadLessonList(this.pageIndex);
        } else if (requestCode == 232) {
            Logger2.warn(this.tag, "lesson update list");
            this.pageIndex = 1;
            viewModel.loadLessonList(this.pageIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayStateObservable.Holder.INSTANCE.observe(this, new LessonPlayerListener(this));
        this.viewModel.lessonList.observe(this, new LessonListCallback(this,
                this.bindings.recyclerView, this.bindings.adapter, this.binding.loadingView));
        this.viewModel.freePlayInfo.observe(this, new FreePlayInfoObserver(this));
        this.viewModel.roundData.observe(this, new RoundStartObserver(this));
        // The first request uses pageIndex as BaseEntranceActivity has set it.
        this.viewModel.loadLessonList(this.pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Same call as the first load, using whatever value pageIndex holds at this point.
        viewModel.loadLessonList(this.pageIndex);
    }

    @Override
    public void startAnswer() {
        // Uses the id from the most recent row tap, so it only refers to a real lesson after a tap
        // has set lessonId.
        this.viewModel.loadRound(this.lessonId);
    }
}
