/*
 * Shows the learning home screen as a two-column grid of lessons. Once the layout is inflated,
 * onViewInflated sets the grid layout, spacing and item clicks, and observes the view model's
 * competition and lesson-list data. lazyLoad then shows the loading view, observes reminder-dot
 * data and global update notices, requests the red-point tags and loads the list. clearRemind uses
 * remindStates to clear one lesson's dot and refresh its row. Static helpers give outside classes
 * the binding, the tag and the loading toggles.
 */
package com.miroria.wearkid.ui.home.fragment.learning;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.miroria.baseuicomponent.fragment.BaseAsyncInflateMVVMLazyFragment;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.business.UserSession;
import app.ui.binding.LearningListBaseBinding;
import app.log.Logger2;
import app.analytics.EventData;
import app.home.learning.controller.CompetitionObserver;
import app.home.learning.controller.LearningItemClickListener;
import app.home.learning.controller.LearningMapObserver;
import app.home.learning.controller.LearningRequestCallback;
import app.home.learning.controller.LearningViewModel;
import app.home.learning.controller.LearningRedPointListener;
import subject.page.ServiceNoticeDialog;
import app.redpoint.RedPointUpdateObservable;
import app.barrage.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学习首页
 */
public class LearningFragment extends BaseAsyncInflateMVVMLazyFragment<LearningListBaseBinding, LearningViewModel> {
    /**
     * The adapter is created once with the fragment and is bound again to the RecyclerView each
     * time the view is inflated.
     */
    public final LearningAdapter adapter = new LearningAdapter();
    /**
     * This stays null until it is filled from outside the fragment. clearRemind does nothing while
     * it is null or empty.
     */
    public Map<String, Boolean> remindStates = null;

    /**
     * If this is set, onDestroyView dismisses it so the dialog does not outlive the view.
     */
    public ServiceNoticeDialog loadingDialog;

    public static ViewDataBinding bindingOf(LearningFragment fragment) {
        return fragment.binding;
    }

    public static String tagOf(LearningFragment fragment) {
        return fragment.tag;
    }

    @Override
    public void onViewInflated(View view) {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The four constructor sizes and the later columnGap are all converted with
        // getDimenByValue, so they scale the same way.
        GridSpaceItemDecoration mItemDecoration = new GridSpaceItemDecoration(AppUtils.getDimenByValue(7), AppUtils.getDimenByValue(10), 0, AppUtils.getDimenByValue(15), AppUtils.getDimenByValue(9));
        mItemDecoration.columnGap = AppUtils.getDimenByValue(4);
        binding.recyclerView.addItemDecoration(mItemDecoration);
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener(new LearningItemClickListener(this));
        // 感知数据
        viewModel.competitionLive.observe(getViewLifecycleOwner(), new CompetitionObserver(this));

        // The callback gets the list, the adapter and the loading view so it can fill the grid and
        // toggle loading when data arrives.
        viewModel.learningList.observe(getViewLifecycleOwner(), new LearningRequestCallback(this, binding.recyclerView,
                adapter, binding.loadingView));

        // VIP status is fetched only when no value is known yet, so inflating the view again does
        // not repeat the request.
        if (UserSession.getInstance().vipStatus.getValue() == null) {
            Logger2.warn(tag, "获取用户VIP状态");
            UserSession.getInstance().loadVipStatus();//获取VIP状态
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learning;
    }

    @Override
    public int getAsyncLayoutId() {
        return 3;
    }

    @Override
    public LearningViewModel createViewModel() {
        return new ViewModelProvider(this).get(LearningViewModel.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(50057, "LearningFragment", 50058));
        return list;
    }

    @Override
    public void lazyLoad() {
        binding.loadingView.setVisibility(View.VISIBLE);
        // These observers use the view lifecycle, so they stop when the view is destroyed even
        // though the fragment itself lives on.
        viewModel.redPointRepo.remindLiveData.observe(getViewLifecycleOwner(), new LearningMapObserver(this));
        // 订阅通知
        RedPointUpdateObservable.instance.observe(getViewLifecycleOwner(), new LearningRedPointListener(this));
        // 请求红点
        viewModel.subscribeRedPointTags();

        viewModel.loadLearningList();
    }

    //清除小红点
    public static void clearRemind(LearningFragment fragment, String reminKey, int position) {
        // A save happens only when the key is currently true. For example, with {"history": true},
        // clearRemind(f, "history", 2) saves the key, stores false and refreshes row 2. A second
        // call then does nothing.
        if (fragment.remindStates != null && !fragment.remindStates.isEmpty() && Boolean.TRUE.equals(fragment.remindStates.get(reminKey))) {
            fragment.viewModel.redPointRepo.saveRedPoint(reminKey);//清除小红点
            fragment.remindStates.put(reminKey, false);
            fragment.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The dialog is dismissed before the superclass tears down the view.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The red-point tags are requested again on every resume, so dots refresh when the user
        // returns to this screen.
        super.onResume();
        // 请求红点
        viewModel.subscribeRedPointTags();
    }


    public static void showLoading(LearningFragment fragment) {
        fragment.binding.loadingView.setVisibility(View.VISIBLE);
    }

    public static void hideLoading(LearningFragment fragment) {
        // INVISIBLE keeps the loading view's space in the layout, unlike GONE.
        fragment.binding.loadingView.setVisibility(View.INVISIBLE);
    }

}
