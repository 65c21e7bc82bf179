/*
 * Shows subject themes in a RecyclerView laid out by GalleryLayoutManager, with items scaled by
 * ScaleTransformer, and reports theme clicks as analytics events. onFirstStart builds the adapter
 * and layout manager and attaches the item, scroll and switch-icon listeners. It also observes the
 * view model's subject list, its red-point data and global red-point notices, then shows the
 * loading view and requests the subjects. Those listener and callback classes receive the activity
 * itself and can reach its binding, view model and tag through the static accessors.
 */
package com.miroria.wearkid.ui.home.fragment.subject;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.SubjectThemeAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.theme.z1.ThemeInfo;
import app.ui.binding.SubjectThemeBaseBinding;
import app.analytics.EventData;
import app.analytics.PageEvent;
import subject.page.LoadMoreClickListener;
import subject.page.PageScrollListener;
import subject.page.RedPointObserver;
import subject.page.RedPointUpdater;
import subject.page.SubjectResourceCallback;
import subject.page.SubjectViewModel;
import subject.page.ThemeItemClickListener;
import lib.core.app.ui.home.fragment.subject.transform.ScaleTransformer;
import app.redpoint.RedPointUpdateObservable;
import app.resources2.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseMVVMActivity<SubjectThemeBaseBinding, SubjectViewModel> {

    public SubjectThemeAdapter themeAdapter;
    public GalleryLayoutManager galleryLayoutManager;

    public boolean isLoading = false;
    public boolean isFirstResume;

    public static String tagOf(SubjectActivity activity) {
        return activity.tag;
    }

    public static ViewDataBinding bindingOf(SubjectActivity activity) {
        return activity.binding;
    }

    /**
     * This returns the same binding as bindingOf.
     */
    public static ViewDataBinding dataBindingOf(SubjectActivity activity) {
        return activity.binding;
    }

    public static BaseViewModel viewModelOf(SubjectActivity activity) {
        return activity.viewModel;
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, SubjectActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earth_subject;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(18761, "taldaRoPage", 18762));
        return list;
    }

    @Override
    public SubjectViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubjectViewModel.class);
    }

    @Override
    public void onFirstStart() {
        themeAdapter = new SubjectThemeAdapter();
        galleryLayoutManager = new GalleryLayoutManager(1);

        // The transformer is assigned to the layout manager before the adapter is bound to the
        // list.
        galleryLayoutManager.itemTransformer = new ScaleTransformer();

        themeAdapter.bindToRecyclerView(binding.themeList);

        themeAdapter.setOnItemChildClickListener(new ThemeItemClickListener(this));

        binding.themeList.addOnScrollListener(new PageScrollListener(this));

        // Observers registered here are tied to the activity's lifecycle and end when it is
        // destroyed.
        viewModel.subjectsLiveData.observe(this, new SubjectResourceCallback(this, binding.themeList, themeAdapter, binding.loadingView));

        // 订阅通知
        RedPointUpdateObservable.instance.observe(this, new RedPointUpdater(this));
        viewModel.redPointLiveData.observe(this, new RedPointObserver(this));

        binding.switchIcon.setOnClickListener(new LoadMoreClickListener(this));
        // The loading view is shown before the request starts. hideProgress later makes it
        // INVISIBLE rather than GONE.
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadSubjects();
    }

    public static void hideProgress(SubjectActivity activity) {
        activity.binding.loadingView.setVisibility(View.INVISIBLE);
    }

    public static void trackThemeClick(SubjectActivity activity, ThemeInfo themeInfo) {

        // Builds a type-4 request with event id 18890, adds the theme id converted to a string as
        // the themeId extra, and sends it.
        PageEvent.Builder reqBuilder = AppUtils.newRequestType4(18890);
        reqBuilder.putExtra("themeId", String.valueOf(themeInfo.getTheme_id()));
        reqBuilder.build().send();
    }
}
