/*
 * Shows the words of a finished round, each marked right or wrong, together with the success and
 * failure counts. The words come from the "key_word_list" extra set by startForResult. When that
 * extra yields no list, a getLastTrainRecord request is made instead: NewConceptEndObserver and
 * NewConceptEndErrorConsumer feed the view model, and ResultDataObserver watches its endData. The
 * static viewModelOf, updateEntranceOf and bindingOf give those outside observer classes access to
 * inherited state. Tapping tvSubtitle calls loadFreePlay, and startAnswer calls loadRound. The
 * resulting freePlayData and roundData2 are handled by FreePlayChanceObserver and
 * RoundEndObserver.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseEntranceActivity;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.business.UserSession;
import app.ui.binding.LoadingGroupBinding;
import app.cache2.CacheEntry;
import app.http.client.ApiClientFactory;
import app.wear.api.NewConceptApi;
import app.learn.concept.FreePlayChanceObserver;
import app.learn.concept.NewConceptEndErrorConsumer;
import app.learn.concept.NewConceptEndObserver;
import app.learn.concept.NewConceptLessonViewModel;
import app.learn.concept.ResultDataObserver;
import app.learn.concept.RoundEndObserver;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果页
 */
public class NewConceptResultActivity extends BaseEntranceActivity {
    /**
     * Filled by buildWordList from the extra; they stay 0 when no extra was passed.
     */
    public int successCount;
    public int failCount;
    /**
     * Read from the intent with a default of 0. It is used for getLastTrainRecord, loadFreePlay
     * and loadRound.
     */
    public long lessonId;
    public String title;
    public NewConceptResultAdapter adapter;

    // 供外部的观察者类访问
    public static BaseViewModel viewModelOf(NewConceptResultActivity activity) {
        return activity.viewModel;
    }

    /**
     * Lets outside observer classes call checkFreeQuota on this activity.
     */
    public static void updateEntranceOf(NewConceptResultActivity activity, int first, int second, int third) {
        activity.checkFreeQuota(first, second, third);
    }

    /**
     * Exposes the inherited binding, typed only as ViewDataBinding.
     */
    public static ViewDataBinding bindingOf(NewConceptResultActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_result;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> data = new ArrayList<>(1);
        AppUtils.addItem(49991, "NewConceptResultActivity", 49992, data);
        return data;
    }

    // ------------------------------------------------------------------------
    // -- ---- ViewModel 相关方法 ----------------------------------------------

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity, so every cast of viewModel to NewConceptLessonViewModel below
        // refers to this one instance.
        return new ViewModelProvider(this).get(NewConceptLessonViewModel.class);
    }

    // ------------------------------------------------------------------------

    @Override
    public void onFirstStart() {
        // The base setup runs before the intent check, so it still runs when the activity finishes
        // right after.
        super.onFirstStart();
        // Without an intent there are no extras to read, so the activity finishes and returns
        // before touching any field.
        if (getIntent() == null) {
            finish();
            return;
        }
        lessonId = getIntent().getLongExtra("lessonId", 0L);
        title = getIntent().getStringExtra("title");

        // getSerializableExtra returns null when the extra is absent, and buildWordList then
        // returns null.
        LearnRoundData.EndData extra = (LearnRoundData.EndData) getIntent().getSerializableExtra("key_word_list");
        // 创建单词列表数据
        List<CacheEntry> items = buildWordList(extra);
        // The adapter is bound to the RecyclerView, and load-more and up-fetch are turned off
        // because the whole list arrives in one batch.
        adapter = new NewConceptResultAdapter();
        ((LoadingGroupBinding) binding).rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(((LoadingGroupBinding) binding).rvList);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        // items is null both when no extra was passed and when the extra had an empty word list;
        // in the second case buildWordList has already called finish(). Either way the request
        // branch runs.
        if (items != null) {
            ((LoadingGroupBinding) binding).tvAction.setText(String.valueOf(successCount));
            ((LoadingGroupBinding) binding).tvBtnAction.setText(String.valueOf(failCount));
            // The counts are written from the fields that buildWordList just set; on the request
            // branch the labels are not set here.
            adapter.addData(items);
        } else {
            // 加载结束数据
            ((LoadingGroupBinding) binding).group.setVisibility(View.GONE);
            ((LoadingGroupBinding) binding).loadingView.setVisibility(View.VISIBLE);
            ((NewConceptLessonViewModel) viewModel).endData.observe(this, new ResultDataObserver(this));
            // 请求最后一次训练结果
            NewConceptLessonViewModel lessonViewModel = (NewConceptLessonViewModel) viewModel;
            // Success goes to NewConceptEndObserver and errors go to NewConceptEndErrorConsumer,
            // both given the same view model. The Disposable is stored in that view model's
            // disposables.
            Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(NewConceptApi.class)
                            .getLastTrainRecord(lessonId, UserSession.getInstance().getUid()))
                    .subscribe(new NewConceptEndObserver(lessonViewModel), new NewConceptEndErrorConsumer(lessonViewModel));
            lessonViewModel.disposables.add(disposable);
        }

        ((NewConceptLessonViewModel) viewModel).freePlayData.observe(this, new FreePlayChanceObserver(this));
        ((NewConceptLessonViewModel) viewModel).roundData2.observe(this, new RoundEndObserver(this));

        ((LoadingGroupBinding) binding).tvSubtitle.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The click event code is sent before the free-play request for this lessonId.
                AppUtils.sendRequestType4(50095);
                ((NewConceptLessonViewModel) viewModelOf(NewConceptResultActivity.this)).loadFreePlay(lessonId);
            }
        });
    }

    /**
     * Starts loading the next round once answering is allowed. RoundEndObserver reacts to
     * roundData2.
     */
    @Override
    public void startAnswer() {
        ((NewConceptLessonViewModel) viewModel).loadRound(lessonId);
    }

    /**
     * No load-more options are supplied for this screen.
     */
    @Override
    public LoadMoreOptions createConfig() {
        return null;
    }

    @Override
    public LoadMoreViews createBindings() {
        return null;
    }

    /**
     * With a null extra it returns null and leaves the counts untouched. Otherwise the counts are
     * copied first, so they are set even when the word list is empty, in which case it toasts,
     * finishes and returns null. Example: success_count 3, fail_count 2 and five words give counts
     * 3 and 2 and a list of five entries.
     */
    public final List<CacheEntry> buildWordList(LearnRoundData.EndData extra) {
        if (extra == null) {
            return null;
        }
        successCount = extra.success_count;
        failCount = extra.fail_count;
        if (AppUtils.isNullOrEmpty(extra.word_list)) {
            ToastUtils.showShort(R.string.tip_server_over);
            finish();
            return null;
        }
        // 组装生词
        List<CacheEntry> items = new ArrayList<>(extra.word_list.size());
        for (LearnRoundData.WordResult itemModel : extra.word_list) {
            // Each entry is built from the word and its answer_status. NewConceptResultAdapter
            // shows an entry's path as text and picks the icon from its temporary flag.
            items.add(new CacheEntry(itemModel.word, itemModel.answer_status));
        }
        return items;
    }

    /**
     * The extra keys must match those read in onFirstStart. The request code 236 lets the caller
     * tell this result apart.
     */
    public static void startForResult(Activity activity, LearnRoundData.EndData data, long lessonId, String lessonTitle) {
        Intent intent = new Intent(activity, NewConceptResultActivity.class);
        intent.putExtra("key_word_list", data);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("title", lessonTitle);
        activity.startActivityForResult(intent, 236);
    }
}
