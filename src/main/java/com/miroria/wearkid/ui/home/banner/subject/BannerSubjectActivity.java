/*
 * Shows a paged list of albums that belong to one topic or IP. The page is started through
 * startSubject or startSubjectWithExtras, which pass the subject id, title, caller hashCode and
 * finish_play as extras. onCreate copies the extras into fields before calling the base list
 * activity's onCreate, then attaches four LiveData observers on BannerSubjectViewModel and asks
 * for the first page. onLoadMore requests whatever page albumPageIndex holds, and this class only
 * reads that field. getAlbumInfo turns a tapped row into an AlbumInfo kept in selectedAlbum, and
 * getTraceList picks analytics fields from pageSourceInfo.
 */
package com.miroria.wearkid.ui.home.banner.subject;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.subject.adapter.BannerSubjectAdapter;

import app.text.AppUtils;
import app.config.ConfigureUtils;
import app.home.model.ActivityResponse;
import app.banner.subject.BannerSubjectAlbumObserver;
import app.banner.subject.BannerSubjectConfigObserver;
import app.banner.subject.BannerSubjectDialogCallback;
import app.banner.subject.BannerSubjectDismissListener;
import app.banner.subject.BannerSubjectListObserver;
import app.banner.subject.BannerSubjectPlayObserver;
import app.banner.subject.BannerSubjectViewModel;
import app.barrage.widget.DialogUtils;
import app.barrage.widget.TextLoadMoreView;
import app.util2.JsonUtils;
import app.analytics.EventData;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题/IP 专辑集合页面
 */
public class BannerSubjectActivity extends BaseCommRecycleListActivity {


    // 启动方上下文的 hashCode
    public int sourceId;

    /**
     * 专辑列表页码
     */
    public int albumPageIndex = 1;

    /**
     * Filled from subject_title; it becomes the list title in createConfig and the topicName or
     * ipName trace value.
     */
    public String subjectTitle;
    /**
     * Filled from subject_id; it is sent with every loadAlbumPage request and becomes the topicID
     * or IPID trace value, where String.valueOf turns a missing id into "null".
     */
    public String subjectId;

    /**
     * 专辑页面来源
     */
    public String pageSourceInfo;

    /**
     * Filled from finish_play, which is false unless startSubjectWithExtras was given true.
     */
    public boolean finishPlay;

    /**
     * Filled from the study_play extra, which neither start method sets, so it is false unless
     * another caller adds it; when true, the adapter uses the add-button item layout and shows the
     * button.
     */
    public boolean studyPlay;

    // 目前选中的专辑
    public AlbumInfo selectedAlbum;

    /**
     * 启动专题页面
     *
     * @param context 上下文
     * @param title    专题标题
     * @param subjectId    专题id
     */
    public static void startSubject(Context context, String title, String subjectId) {
        // Empty params add no key_album_page_info extra, so pageSourceInfo stays null and the
        // traces use the topic form.
        startSubjectWithExtras(context, title, subjectId, "", false);
    }

    /**
     * 启动专题页面
     *
     * @param context 上下文
     * @param title    专题标题
     * @param subjectId    专题id
     * @param params    相关描述信息 (pageSource)
     * @param finishPlay finish_play 参数
     */
    public static void startSubjectWithExtras(
            Context context, String title, String subjectId,
            String params, boolean finishPlay) {

        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subjectId);
        bundle.putString("subject_title", title);
        // Stores the caller's hashCode under class_name; onCreate reads it into sourceId, with 0
        // when the extra is absent.
        bundle.putInt("class_name", context.hashCode());
        bundle.putBoolean("finish_play", finishPlay);

        Intent intent = new Intent(context, BannerSubjectActivity.class);
        intent.putExtras(bundle);
        if (!TextUtils.isEmpty(params)) {
            intent.putExtra("key_album_page_info", params);
        }
        context.startActivity(intent);
    }

    /**
     * 根据列表位置生成专辑信息, 并记录为选中专辑
     */
    public static AlbumInfo getAlbumInfo(BannerSubjectActivity activity, BaseQuickAdapter adapter, int position) {
        // Returns null and leaves selectedAlbum untouched when the adapter has no item at
        // position; otherwise it replaces selectedAlbum with a new AlbumInfo and returns that same
        // object.
        AlbumInfo info = null;
        ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum item =
                (ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum) adapter.getItem(position);
        if (item != null) {
            activity.selectedAlbum = new AlbumInfo();
            activity.selectedAlbum.setAlbum_uid(item.getArtistId());
            activity.selectedAlbum.setTitle(item.getName());
            // The row's origin id string is parsed to a long for album_id.
            activity.selectedAlbum.setAlbum_id(JsonUtils.parseLong(item.getOriginId()));
            activity.selectedAlbum.setCover_path(item.getImgUrl());
            if (!TextUtils.isEmpty(activity.pageSourceInfo)) {
                activity.selectedAlbum.setPageSourceInfo(activity.pageSourceInfo);
            }
            // Pay types 0 to 3 are copied as they are; any other value leaves pay_type at whatever
            // a new AlbumInfo starts with.
            int payType = item.getPayType();
            if (payType == 0) {
                activity.selectedAlbum.setPay_type(0);
            } else if (payType == 2) {
                activity.selectedAlbum.setPay_type(2);
            } else if (payType == 1) {
                activity.selectedAlbum.setPay_type(1);
            } else if (payType == 3) {
                activity.selectedAlbum.setPay_type(3);
            }
            info = activity.selectedAlbum;
        }
        return info;
    }

    public final boolean isHotIp() {
        // TextUtils.equals accepts null, so a page with no source counts as a topic, not an IP.
        return TextUtils.equals("hot_ip", pageSourceInfo);
    }

    /**
     * 显示专辑弹窗
     */
    public final void showAlbumDialog(String dialogData, int position, String albumId, String albumTitle, String albumCover) {
        Dialog dialog = DialogUtils.showTipDialog(this, dialogData,
                new BannerSubjectDialogCallback(this, position, albumId, albumCover, albumTitle));
        // The statistic and the dismiss listener are set only when DialogUtils returns a dialog,
        // so a null result records nothing.
        if (dialog != null) {
            AppUtils.postStatisticsWithText(56971, "albumPop", null);
            dialog.setOnDismissListener(new BannerSubjectDismissListener(this));
        }
    }

    @Override
    public List<EventData> getTraceList() {
        // Always holds exactly one event: weekly_rec pages get a parameterless event, and every
        // other page gets the second-album-list event with IP keys when pageSourceInfo is "hot_ip"
        // and topic keys otherwise.
        ArrayList<EventData> list = new ArrayList<>(1);
        if (TextUtils.equals("weekly_rec", pageSourceInfo)) {
            list.add(new EventData(62513, "listentothealbumPage", 62514));
            return list;
        }
        EventData event = new EventData(60566, "secondAlbumListPage", 60567);
        event.addParam(isHotIp() ? "IPID" : "topicID", String.valueOf(subjectId));
        event.addParam(isHotIp() ? "ipName" : "topicName", String.valueOf(subjectTitle));
        list.add(event);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BannerSubjectViewModel.class);
    }

    @Override
    public LoadMoreOptions createConfig() {
        // Reads subjectTitle at the moment it is called, so the title shows only if onCreate has
        // filled the field beforehand.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = subjectTitle;
        builder.itemCount = R.layout.empty_no_data_layout;
        builder.loadMoreView = new TextLoadMoreView();
        // Further pages are requested automatically through onLoadMore, which asks for the page
        // held in albumPageIndex.
        builder.autoLoad = true;

        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Both the item layout and the adapter's add button follow studyPlay, with a span count of
        // 1; like the title, this depends on the field being set before the call.
        LoadMoreViews.Builder builder = new LoadMoreViews.Builder(
                ((MenuListBinding) binding).titleView, ((MenuListBinding) binding).listCommon.recycler,
                new BannerSubjectAdapter(
                        studyPlay ? R.layout.common_grid_list_item_add : R.layout.common_grid_list_item, 1, studyPlay
                ),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub
        );

        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This check runs before the fields below are read, so the base list page is set up with
        // default values when extras are missing.
        if (getIntent().getExtras() == null) {
            super.onCreate(savedInstanceState);
            ToastUtils.showShort(R.string.tip_server_over);
            finish();
            return;
        }

        // 页面基本数据
        subjectId = getIntent().getStringExtra("subject_id");
        subjectTitle = getIntent().getStringExtra("subject_title");
        pageSourceInfo = getIntent().getStringExtra("key_album_page_info");

        studyPlay = getIntent().getBooleanExtra("study_play", false);
        finishPlay = getIntent().getBooleanExtra("finish_play", false);
        // The caller hashCode is stored in sourceId, and it falls back to 0 when the extra is
        // missing.
        sourceId = getIntent().getIntExtra("class_name", 0);

        // Runs only after every field above is set, so the base list setup sees the intent's
        // subjectTitle and studyPlay.
        super.onCreate(savedInstanceState);

        // Reads the same extra again after the base onCreate, so any value assigned to
        // pageSourceInfo during it is replaced by the intent's value.
        pageSourceInfo = getIntent().getStringExtra("key_album_page_info");

        // 专辑集合监听
        ((BannerSubjectViewModel) viewModel).subjectLiveData.observe(
                this,
                new BannerSubjectListObserver(this, bindings.recyclerView, bindings.adapter, bindings.view)
        );

        // 获取专辑集合列表
        ((BannerSubjectViewModel) this.viewModel).loadAlbumPage(subjectId, albumPageIndex);

        ((BannerSubjectViewModel) viewModel).albumResult.observe(
                this,
                new BannerSubjectPlayObserver(this, bindings.recyclerView, bindings.adapter, bindings.view)
        );

        ((BannerSubjectViewModel) this.viewModel).configLiveData.observe(
                this, new BannerSubjectConfigObserver(this)
        );

        // 弹窗满足时长条件时下发弹窗数据
        BannerSubjectViewModel subjectViewModel = (BannerSubjectViewModel) viewModel;
        Configure.DataDTO.FineOperatorDTO config = ConfigureUtils.getPlayConfig();
        // The popup config is pushed only when the play config, its subject entry and screen_pop
        // all exist and the duration condition holds.
        if (config != null && config.getSubject() != null && config.getSubject().getScreen_pop() != null
                && config.getSubject().getScreen_pop().isMatchConditionDuration()) {
            // The timestamp is saved before posting, so the next duration check counts from this
            // showing.
            config.getSubject().getScreen_pop().saveLastScreenPopTimestamp();
            // postValue hands the popup data to BannerSubjectConfigObserver, registered above, on
            // the main thread.
            subjectViewModel.configLiveData.postValue(config.getSubject().getScreen_pop());
        }

        ((BannerSubjectViewModel) this.viewModel).albumLiveData.observe(
                this, new BannerSubjectAlbumObserver(this)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks DialogUtils to dismiss its open dialogs, such as the album popup, when the page is
        // destroyed.
        DialogUtils.dismissAll();
    }

    /**
     * 获取专辑
     */
    @Override
    public void onLoadMore() {
        ((BannerSubjectViewModel) this.viewModel).loadAlbumPage(subjectId, albumPageIndex);
    }

    @Override
    public int getLayoutId() {
        // The shared list layout is cast to MenuListBinding in createBindings to reach the title,
        // recycler, loading and error views.
        return R.layout.common_recycle_list_layout;
    }

}
