/*
 * Shows the dynasties as a horizontal list, with an intro animation that plays at most once per
 * day. onCreate observes the view model's result, creates the chapter-victory receiver with a
 * listener bound to this activity, watches login state only when logged out, and then starts
 * loadHistoryDynasties. onFirstStart builds the animation steps (title, background, alpha helper).
 * If the intro already ran today, it resets those steps and shows content at once; otherwise it
 * installs click and animation-end callbacks. refreshContent either shows the loading stub or
 * reveals the list scrolled to the saved dynasty. onDestroy stops every swing animator the adapter
 * holds.
 */
package com.miroria.wearkid.history.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;
import com.miroria.wearkid.history.home.helper.HistoryDynastyAlphaAnimateHelper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import study.medal.MedalChapterItem;
import com.miroria.wearkid.pro.R;
import app.history.databinding.AbstractDynastyBinding;
import app.history.dynasty.DynastyDataObserver;
import app.history.dynasty.DynastyResourceCallback;
import app.history.dynasty.DynastyChapterVictoryListener;
import app.history.dynasty.DynastyItemDecoration;
import app.history.dynasty.DynastyViewModel;
import app.history.dynasty.StartAnimClickListener;
import app.history.dynasty.DynastyActivityBinder;
import app.history.dynasty.DynastyActivityCallback;
import app.history.dynasty.DynastyItemClickListener;
import app.history.dynasty.DynastyScrollListener;
import history.dynasty.animation.AnimStepHolder;
import history.dynasty.animation.DynastyAnimationStep;
import app.util2.SpUtils;
import app.util2.DateUtils;
import app.analytics.EventData;
import app.module.main.widget.anim.swing.SwingAnimator;

import java.util.ArrayList;
import java.util.List;

public class HistoryDynastyActivity extends BaseMVVMActivity {

    /**
     * Final and created with the activity; onDestroy walks its animators map to stop every row's
     * swing animation.
     */
    public final HistoryDynastyAdapter adapter = new HistoryDynastyAdapter();

    /**
     * Filled in onFirstStart; on the skip-intro path every step in it is reset together.
     */
    public AnimStepHolder animators;
    public HistoryDynastyAlphaAnimateHelper alphaHelper;

    public static void start(Context context){
        AppUtils.startActivityOf(context, HistoryDynastyActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // Adds the single trace entry for this page, which is why the list is sized to 1.
        AppUtils.addItem(50160, "HistoryDynastyPage", 50161, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(DynastyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_dynasty;
    }

    @Override
    public void onFirstStart() {
        // 初始化动画
        alphaHelper = new HistoryDynastyAlphaAnimateHelper(this, ((AbstractDynastyBinding) binding).root);
        // States are added as title, background, then alpha helper, and the reset loop below
        // visits them in that order.
        animators = new AnimStepHolder();
        animators.states.add(((AbstractDynastyBinding) binding).titleView);
        animators.states.add(((AbstractDynastyBinding) binding).backgroundView);
        animators.states.add(alphaHelper);
        // Reads 0 when nothing is stored; a timestamp from an earlier day sends control to the
        // intro branch below.
        long lastPlayTime = SpUtils.getDefault().mPrefs.getLong("last_start_anim_play_time", 0);
        if (DateUtils.isToday(lastPlayTime)) {
            // 今天已经展示过了, 直接重置动画, 然后展示内容即可
            for (DynastyAnimationStep animator : animators.states) {
                animator.resetAnimation();
            }
            // Only this branch calls refreshContent directly; the other branch sets callbacks on
            // the root, background view and alpha helper instead.
            refreshContent();
        } else {
            // 还未展示过
            ((AbstractDynastyBinding) binding).root.setOnClickListener(new StartAnimClickListener(this));
            ((AbstractDynastyBinding) binding).backgroundView.setOnBackgroundAnimPlayEndListener(new DynastyActivityBinder(this));
            alphaHelper.helperListener = new DynastyActivityCallback(this);
        }
        // 初始化列表
        ((AbstractDynastyBinding) binding).dynastyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((AbstractDynastyBinding) binding).dynastyList.addItemDecoration(new DynastyItemDecoration());
        RecyclerView.ItemAnimator itemAnimator = ((AbstractDynastyBinding) binding).dynastyList.getItemAnimator();
        // Change animations are turned off only when the list's animator is a SimpleItemAnimator,
        // so re-binding a changed row does not cross-fade; any other animator is left as is.
        if (itemAnimator instanceof SimpleItemAnimator){
            // 关闭动画
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ((AbstractDynastyBinding) binding).dynastyList.addOnScrollListener(new DynastyScrollListener(this));
        // Binding attaches the adapter to this list, so the adapter's attach and detach callbacks
        // start and stop the selected row's swing.
        adapter.bindToRecyclerView(((AbstractDynastyBinding) binding).dynastyList);
        adapter.setOnItemClickListener(new DynastyItemClickListener(this));
        ((AbstractDynastyBinding) binding).backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 监听数据结果
        ((DynastyViewModel) viewModel).resultLiveData.observe(this, new DynastyResourceCallback(this));

        // 接收本地广播
        HistoryChapterVictoryReceiver receiver = new HistoryChapterVictoryReceiver(this);
        // The receiver is tied to this activity as its lifecycle owner and is kept only in this
        // local; victories reach the activity through this listener.
        receiver.victoryListener = new DynastyChapterVictoryListener(this);

        // 如果不是登录状态
        if (!UserSession.getInstance().isLogin() && !UserSession.getInstance().isLogin()){
            // Login state is observed only while logged out; the load below runs in both cases.
            UserSession.loginState.observe(this, new DynastyDataObserver(this));
        }
        // 加载数据
        ((DynastyViewModel) viewModel).loadHistoryDynasties();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops each swing animator the adapter created, then empties the map so it no longer
        // holds the row views it is keyed on.
        for (SwingAnimator animator : adapter.animators.values()) {
            animator.stop();
        }
        adapter.animators.clear();
    }

    public final void refreshContent() {
        // With no items, the loading stub is shown; with any items, the list is revealed and
        // scrolled to the saved dynasty.
        boolean hasData = adapter.getItemCount() > 0;
        if (hasData) {
            // 有数据直接定位到选中的朝代
            scrollToSelectedDynasty();
        } else {
            // The same stub view is hidden again in scrollToSelectedDynasty, so the two paths
            // toggle one view.
            AppUtils.inflateStubWithVisibility(((AbstractDynastyBinding) binding).loadingStub, false).setVisibility(View.VISIBLE);
        }
    }

    public final void scrollToSelectedDynasty() {
        // 展示列表
        for (View hiddenView : alphaHelper.hiddenViews) {
            hiddenView.setVisibility(View.GONE);
        }
        AppUtils.inflateStubWithVisibility(((AbstractDynastyBinding) binding).loadingStub, false).setVisibility(View.GONE);
        ((AbstractDynastyBinding) binding).dynastyList.setVisibility(View.VISIBLE);
        // 找到选中的朝代
        long selectedId = SpUtils.getDefault().mPrefs.getLong("last_select_history_dynasty_id", -1L);
        int itemCount = adapter.getItemCount();
        int position = -1;
        // Linear search for the first item whose id equals the saved one, skipping null items; for
        // example, saved id 7 on the third item gives position 2.
        for (int i = 0; i < itemCount; i++) {
            MedalChapterItem item = (MedalChapterItem) adapter.getItem(i);
            if (item != null && item.getId() == selectedId) {
                position = i;
                break;
            }
        }
        // With no match, position stays -1 and the list keeps its current scroll.
        if (position >= 0) {
            ((AbstractDynastyBinding) binding).dynastyList.scrollToPosition(position);
        }
    }

}
