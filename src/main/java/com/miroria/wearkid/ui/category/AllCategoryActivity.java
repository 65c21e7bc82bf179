/*
 * One screen serves two roles. A non-empty key_title extra makes it the IP page; otherwise it is
 * the all-categories page. isIpPage decides that role, and the role picks the trace entry and the
 * page source and event sent when a subject is tapped. SubjectsViewModel loads subjects page by
 * page for the key_id extra, and AllCategoryLoadCallback receives the results. The static click
 * handlers take this activity, the tapped entity and an index, open the next screen, and send an
 * analytics event.
 */
package com.miroria.wearkid.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.adapter.AllCategoryAdapter;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;

import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.text.AppUtils;
import app.home.model2.BannerItem;
import app.home.model2.LinkEntry;
import app.ui.binding.BottomListBinding;
import app.category.AllCategoryClickListener;
import app.category.AllCategoryLoadCallback;
import app.category.SubjectsViewModel;
import app.category.placeholder.CategoryItemDecoration;
import app.category.subject.LeftSubjectEntity;
import app.category.subject.RightSubjectEntity;
import app.barrage.widget.TextLoadMoreView;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryActivity extends BaseCommRecycleListActivity {

    /**
     * A non-empty title makes the opened screen an IP page; the id is later passed to every
     * loadSubjects call.
     */
    public static void startAllCategory(Context launcher, String title,String id) {
        Intent intent = new Intent(launcher, AllCategoryActivity.class);
        intent.putExtra("key_title",title);
        intent.putExtra("key_id",id);
        launcher.startActivity(intent);
    }

    public static void onIpItemClick(AllCategoryActivity launcher, RightSubjectEntity subjectEntity, int i) {
        // The index must be within the entity's items, or List.get throws.
        BannerItem item = subjectEntity.items.get(i);
        // The subject screen opens even when the title is empty; only the event depends on the
        // title.
        BannerSubjectActivity.startSubjectWithExtras(launcher, item.getTitle(), item.getJumpValue(), launcher.isIpPage() ? "hot_ip" : "all_cat_s", false);
        if (!TextUtils.isEmpty(item.getTitle())) {
            if (launcher.isIpPage()) {
                // On the IP page, the event carries the name and the jump value as IPID. On the
                // category page, it carries only the subject name.
                PageEvent.Builder builder = AppUtils.newRequestType4(50143);
                builder.putExtra("ipName", item.getTitle());
                builder.putExtra("IPID", item.getJumpValue());
                builder.build().send();
            } else {
                PageEvent.Builder builder = AppUtils.newRequestType4(50141);
                builder.putExtra("categorySubjectName", item.getTitle());
                builder.build().send();
            }

        }
    }

    public static void onCategoryItemClick(AllCategoryActivity launcher, LeftSubjectEntity leftSubjectEntity, int i) {
        LinkEntry item = leftSubjectEntity.items.get(i);
        // The link origin id becomes the category id. "all_cat_cat" becomes the page source, which
        // CategoryListActivity writes onto each tapped album.
        CategoryListActivity.startCategoryList(launcher, item.getTitle(), item.getLinkOriginId(), "all_cat_cat");
        // 埋点 事件=50142，属性=专辑分类名称
        PageEvent.Builder builder = AppUtils.newRequestType4(50142);
        // Unlike onIpItemClick, this event is sent even when the title is empty.
        builder.putExtra("categoryAlbumName", item.getTitle());
        builder.build().send();
    }

    @Override
    public List<EventData> getTraceList() {
        // The list always holds one entry, chosen by isIpPage.
        List<EventData> pageList = new ArrayList<>(1);
        EventData pageData = null;
        if (isIpPage()){
            pageData = new EventData(50155, "IPPage", 50156);
        }else {
            pageData = new EventData(50137, "AllCategoryPage", 50138);
        }
        pageList.add(pageData);
        return pageList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubjectsViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        //点击事件处理
        bindings.adapter.setOnItemChildClickListener(new AllCategoryClickListener(this));
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.autoLoad = true;
        builder.loadMoreView = new TextLoadMoreView();
        // The category decoration is added to the list's options.
        builder.addDecoration(new CategoryItemDecoration());
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // key_title also goes to the adapter, which receives null on the category page.
        return new LoadMoreViews.Builder(((BottomListBinding) binding).recyclerView, new AllCategoryAdapter(getIntent().getStringExtra("key_title")),((BottomListBinding) binding).divider, ((BottomListBinding) binding).networkErrorStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The observer is registered before the first load, so the first result reaches
        // AllCategoryLoadCallback.
        super.onCreate(savedInstanceState);
        ((SubjectsViewModel) viewModel).subjectsLiveData.observe(this,new AllCategoryLoadCallback(this, bindings.recyclerView, bindings.adapter, bindings.view, pageIndex));
        ((SubjectsViewModel) viewModel).loadSubjects(pageIndex,getCategoryId());
    }

    /**
     * A retry repeats the current page with the same category id.
     */
    @Override
    public void onRetry() {
        ((SubjectsViewModel) viewModel).loadSubjects(pageIndex,getCategoryId());
    }

    /**
     * Load more uses the same call; the page requested depends on pageIndex.
     */
    @Override
    public void onLoadMore() {
        ((SubjectsViewModel) viewModel).loadSubjects(pageIndex,getCategoryId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_category;
    }

    /**
     * Read from the intent on every call; null when the extra is absent.
     */
    public final String getCategoryId(){
        return getIntent().getStringExtra("key_id");
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one means the all-categories
     * page.
     */
    public final boolean isIpPage(){
        return !TextUtils.isEmpty(getIntent().getStringExtra("key_title"));
    }
}
