/*
 * Shows the weekly tasks with a rank header and a footer, driven by WeeklyTaskViewModel.
 * onViewInflated sets up the adapter, header and footer and gives the click listeners the fragment
 * itself. lazyLoad and the retry button call loadWeeklyTasks, whose result WeeklyListObserver
 * receives. RewardResultObserver watches rewardResult, and WeeklyResetObserver watches the login
 * state when the user starts logged out. openSubject reads the latest weeklyTasks value to open
 * its subject page.
 */
package com.miroria.wearkid.ui.daily.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.adapter.DailyWeeklyAdapter;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;

import app.resources2.BaseViewModel;
import app.business.UserSession;
import family.clockin.WeeklyTasks;
import app.ui.binding.DailyFragmentWeeklyBinding;
import app.daily.observer.RewardResultObserver;
import app.daily.observer.WeeklyListObserver;
import app.daily.observer.WeeklyRankClickListener;
import app.daily.observer.WeeklyResetObserver;
import app.daily.observer.WeeklyRetryClickListener;
import app.daily.observer.WeeklyTaskClickListener;
import app.daily.rank.WeeklyTaskViewModel;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyWeeklyFragment extends BaseMVVMLazyFragment {

    /**
     * Created with the fragment, so it is never null, even before onViewInflated.
     */
    public final DailyWeeklyAdapter weeklyAdapter = new DailyWeeklyAdapter();

    /**
     * Three slots each for the rank avatars and rank number images, filled from the header in
     * onViewInflated.
     */
    public final ImageView[] rankAvatarViews = new ImageView[3];
    public final ImageView[] rankNumberViews = new ImageView[3];
    public View recommendView;

    @Override
    public int getLayoutId() {
        return R.layout.daily_fragment_weekly;
    }

    @Override
    public void onViewInflated(View root) {
        ((DailyFragmentWeeklyBinding) binding).recyclerView.setAdapter(weeklyAdapter);
        ((DailyFragmentWeeklyBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load more is disabled here, unlike the daily list.
        weeklyAdapter.setOnItemChildClickListener(new WeeklyTaskClickListener(this));
        weeklyAdapter.setEnableLoadMore(false);
        {
            // The header is inflated with no parent and handed to the adapter with setHeaderView.
            View header = LayoutInflater.from(getContext()).inflate(R.layout.daily_header_weekly, null);
            header.findViewById(R.id.iv_rank_bg).setOnClickListener(new WeeklyRankClickListener(this));
            recommendView = header.findViewById(R.id.tv_title_show_recommend);
            recommendView.setOnClickListener(new WeeklyRetryClickListener(this));
            rankAvatarViews[0] = header.findViewById(R.id.img_rank_avatar1);
            rankAvatarViews[1] = header.findViewById(R.id.img_rank_avatar2);
            rankAvatarViews[2] = header.findViewById(R.id.img_rank_avatar3);
            rankNumberViews[0] = header.findViewById(R.id.img_rank_no1);
            // Only the first rank number view is looked up; slots 1 and 2 are set to null, so any
            // reader of rankNumberViews must allow null there.
            rankNumberViews[1] = null;
            rankNumberViews[2] = null;
            weeklyAdapter.setHeaderView(header);
        }
        {
            // The footer is inflated the same way and appended with addFooterView.
            View footer = LayoutInflater.from(getContext())
                    .inflate(R.layout.daily_footer_weekly, null);
            weeklyAdapter.addFooterView(footer);
        }
        ((DailyFragmentWeeklyBinding) binding).loadingLayout.retryListener = new ThrottledClickListener() {
            // Retry shows the loading state and asks the view model for the weekly tasks again.
            @Override
            public void onThrottledClick(View v) {
                ((DailyFragmentWeeklyBinding) binding).loadingLayout.showLoading();
                ((WeeklyTaskViewModel) viewModel).loadWeeklyTasks();
            }
        };
    }

    /**
     * Does nothing when weeklyTasks has no value yet, no data, or an empty subject id; otherwise
     * opens that subject with source weekly_rec.
     */
    public static void openSubject(DailyWeeklyFragment fragment) {
        Resource<WeeklyTasks> resource = ((WeeklyTaskViewModel) fragment.viewModel).weeklyTasks.getValue();
        if (resource != null && resource.data != null && !TextUtils.isEmpty(resource.data.getSubjectId())) {
            BannerSubjectActivity.startSubjectWithExtras(fragment.getActivity(), "", resource.data.getSubjectId(), "weekly_rec", false);
        }
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> dataList = new ArrayList<>(1);
        // Returns one trace entry for the weekly page.
        AppUtils.addItem(62506, "weeklytaskPage", 62507, dataList);
        return dataList;
    }

    @Override
    public void lazyLoad() {
        ((WeeklyTaskViewModel) viewModel).loadWeeklyTasks();
    }

    @Override
    public BaseViewModel createViewModel() {
        // The view model is scoped to this fragment, and the casts of viewModel elsewhere in this
        // file expect a WeeklyTaskViewModel.
        return new ViewModelProvider(this).get(WeeklyTaskViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((WeeklyTaskViewModel) viewModel).weeklyTasks.observe(getViewLifecycleOwner(), new WeeklyListObserver(this));
        ((WeeklyTaskViewModel) viewModel).rewardResult.observe(getViewLifecycleOwner(), new RewardResultObserver(this));
        // The login state is observed only if the user is logged out when the view is created.
        if (!UserSession.getInstance().isLogin()) {
            UserSession.loginState.observe(getViewLifecycleOwner(), new WeeklyResetObserver(this));
        }
        ((DailyFragmentWeeklyBinding) binding).loadingLayout.showLoading();
    }


}
