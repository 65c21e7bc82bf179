/*
 * Lists free albums that can be claimed or played. The base list class builds the screen from
 * getLayoutId, createConfig and createBindings; onCreate then observes the WelfareViewModel's
 * album, title and claim results and starts loadAlbums. A tap on a row's cover or button either
 * opens playback through openAlbumPlay or claims the album through receiveWelfare, whose server
 * response is handed to the view model and then to WelfareReceiveObserver. The static accessors
 * let helper classes reach this activity's bindings, binding and error view.
 */
package com.miroria.wearkid.ui.welfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.welfare.adapter.WelfareAdapter;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;

import io.reactivex.disposables.Disposable;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.PermissionApi;
import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.FreeActivityAlbum;
import page.track.PageTracker;
import app.ui.binding.MoreLayoutBinding;
import f.j.b.p.welfare.ReceiveErrorConsumer;
import f.j.b.p.welfare.ReceiveResultConsumer;
import f.j.b.p.welfare.WelfareClearObserver;
import f.j.b.p.welfare.WelfareLoadMoreHelper;
import f.j.b.p.welfare.WelfareQrCodeClickListener;
import f.j.b.p.welfare.WelfareReceiveObserver;
import f.j.b.p.welfare.WelfareTitleObserver;
import f.j.b.p.welfare.WelfareViewModel;
import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;
import app.analytics.PageEvent;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利社
 */
public class WelfareActivity extends BaseCommRecycleListActivity {

    public WelfareAdapter adapter;
    public MoreLayoutBinding footerBinding;

    public static LoadMoreViews getBindings(WelfareActivity activity) {
        return activity.bindings;
    }

    public static ViewDataBinding getBinding(WelfareActivity activity) {
        return activity.binding;
    }

    /**
     * Returns the error view from the base class, not the content view.
     */
    public static View getContentView(WelfareActivity activity) {
        return activity.getErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // item click event
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                FreeActivityAlbum welfareData = (FreeActivityAlbum) adapter.getItem(position);
                // A position that is no longer backed by an item is ignored.
                if (welfareData == null) return;

                if (view.getId() == R.id.img_album_pic) {
                    // 专辑封面
                    sendAlbumClick(welfareData);
                    openAlbumPlay(WelfareActivity.this, welfareData);
                }
                else if (view.getId() == R.id.btn_get) {
                    // Only status 1 claims; every other status, including unknown ones, plays the
                    // album.
                    if (welfareData.getStatus() == 1) {
                        // 未领取前点击“立即领取”按钮
                        sendReceiveClick(welfareData);
                        receiveWelfare(WelfareActivity.this, welfareData);
                    }
                    else {
                        // 领取后点击“立即收听”按钮
                        sendListenClick(welfareData);
                        openAlbumPlay(WelfareActivity.this, welfareData);
                    }
                }
            }
        });
    }

    /**
     * 点击专辑图片
     */
    private void sendAlbumClick(FreeActivityAlbum welfareData) {
        // Each send method posts one page event carrying the album id and name; the three differ
        // only in the event code.
        PageEvent.Builder builder = AppUtils.newRequestType4(60050);
        builder.putExtra("albumId", String.valueOf(welfareData.getAlbumOriginId()));
        builder.putExtra("albumName", String.valueOf(welfareData.getAlbumName()));
        builder.build().send();
    }

    /**
     * 点击【立即领取】按钮
     */
    private void sendReceiveClick(FreeActivityAlbum welfareData) {
        PageEvent.Builder builder = AppUtils.newRequestType4(60058);
        builder.putExtra("albumId", String.valueOf(welfareData.getAlbumOriginId()));
        builder.putExtra("albumName", String.valueOf(welfareData.getAlbumName()));
        builder.build().send();
    }

    /**
     * 点击【立即收听】按钮
     */
    private void sendListenClick(FreeActivityAlbum welfareData) {
        PageEvent.Builder builder = AppUtils.newRequestType4(60059);
        builder.putExtra("albumId", String.valueOf(welfareData.getAlbumOriginId()));
        builder.putExtra("albumName", String.valueOf(welfareData.getAlbumName()));
        builder.build().send();
    }

    /**
     * 打开专辑界面
     */
    public static void openAlbumPlay(WelfareActivity activity, FreeActivityAlbum welfareData) {
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.setAlbum_uid(welfareData.getAlbumUid());
        albumInfo.setSource_id(welfareData.getAlbumSourceId());
        albumInfo.setAlbum_id(welfareData.getAlbumOriginId());
        albumInfo.setTitle(welfareData.getAlbumName());
        albumInfo.setCover_path(welfareData.getAlbumImgUrl());

        // Status 2 marks the album as overdue, which changes the pay type handed to the player.
        boolean isOverdue = welfareData.getStatus() == 2;
        // Example: pay type 3 with status 2 becomes 100 and with status 3 stays 3; pay type 2 when
        // overdue becomes 200. Pay type 0 is kept, and any other value leaves pay_type unset on
        // the new AlbumInfo.
        switch (welfareData.getPayType()) {
            case 0:
                albumInfo.setPay_type(0);
                break;

            case 1:
                albumInfo.setPay_type(isOverdue ? 100 : 1);
                break;

            case 2:
                albumInfo.setPay_type(isOverdue ? 200 : 2);
                break;

            case 3:
                albumInfo.setPay_type(isOverdue ? 100 : 3);
                break;
        }
        albumInfo.setPageSourceInfo("welfare");
        BasePlayActivity.start(activity, albumInfo, true);
    }

    /**
     * 领取福利
     */
    public static void receiveWelfare(WelfareActivity activity, FreeActivityAlbum welfareData) {
        boolean isLogin = UserSession.getInstance().isLogin();
        // Without a login no request is sent: the source page is recorded and the login screen
        // opens, while WelfareClearObserver, registered in onCreate for logged-out users, watches
        // the login state.
        if (!isLogin) {
            // 未登录，记录来源页面并跳转登录
            PageTracker.getInstance().joinPage("homepage", "welfare");
            LoginActivity.start(activity);
            return;
        }

        // 领取福利专辑
        WelfareViewModel welfareViewModel = (WelfareViewModel) activity.viewModel;
        Long uid = app.util2.JsonUtils.parseLong(UserSession.getInstance().getUid());
        PermissionApi permissionApi = ApiClientFactory.create(PermissionApi.class);
        // A null parse result is sent as user id 0.
        long userId = uid == null ? 0L : uid.longValue();
        long identityId = welfareData.getIdentityId();
        long albumSourceId = welfareData.getAlbumSourceId();
        long currentTimeMillis = System.currentTimeMillis();
        // The expiry sent to the server is validTime added to the current epoch milliseconds; for
        // example a validTime of 86,400,000 claimed at time T expires at T + 86,400,000. Success
        // goes to ReceiveResultConsumer with the album, failure to ReceiveErrorConsumer.
        Disposable disposable = AppUtils.applySchedulers(permissionApi.createPermission(userId, identityId, albumSourceId, 0,
                welfareData.getValidTime() + currentTimeMillis, welfareData.getActivityId()))
                .subscribe(new ReceiveResultConsumer(welfareViewModel, welfareData), new ReceiveErrorConsumer(welfareViewModel));
        // The subscription is kept in the view model's disposables, tying its lifetime to the view
        // model rather than to this static call.
        welfareViewModel.disposables.add(disposable);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(WelfareViewModel.class);
    }

    @Override
    public LoadMoreOptions createConfig() {
        // Automatic loading is off and the title is blank; the footer built below is set as the
        // list's end view.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = "";
        builder.autoLoad = false;

        // 底部固定项
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.welfare_list_footer, null, false);
        // Taps on the footer's more-layout go to WelfareQrCodeClickListener.
        footerBinding.moreLayout.setOnClickListener(new WelfareQrCodeClickListener(this));
        builder.endView = footerBinding.getRoot();
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Every cast here assumes common_recycle_list_layout binds as MenuListBinding.
        TextView titleTextView = ((MenuListBinding) binding).titleView;
        BottomSpaceRecyclerView recyclerView = ((MenuListBinding) binding).listCommon.recycler;
        // The same adapter is stored in the field and passed into LoadMoreViews, so adapter and
        // bindings.adapter refer to one instance.
        adapter = new WelfareAdapter();
        LoadingView loadingView = ((MenuListBinding) binding).listCommon.loadingView;
        ViewStubProxy networkErrorStub = ((MenuListBinding) binding).networkErrorStub;

        return new LoadMoreViews.Builder(titleTextView, recyclerView, adapter, loadingView, networkErrorStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 监听列表加载的数据变化
        ((WelfareViewModel) viewModel).albumsResource.observe(this, new WelfareLoadMoreHelper(this, bindings.recyclerView,
                bindings.adapter, bindings.view, pageIndex));

        // 监听福利的标题变化
        ((WelfareViewModel) viewModel).titleResource.observe(this, new WelfareTitleObserver(this));

        // 监听领取福利项
        ((WelfareViewModel) viewModel).receiveResource.observe(this, new WelfareReceiveObserver(this));

        // 未登录时监听登录状态变化
        if (!UserSession.getInstance().isLogin()) {
            // Registered only when logged out at creation; a user logged in at that point never
            // gets this observer, even after a later logout.
            UserSession.loginState.observe(this, new WelfareClearObserver(this));
        }

        // 加载网络数据
        ((WelfareViewModel) viewModel).loadAlbums();
    }

    @Override
    public List<EventData> getTraceList() {
        // AppUtils.addPageEvent appends to this list, which is then returned as the page's trace
        // list.
        ArrayList<EventData> eventDataList = new ArrayList<>(1);

        AppUtils.addPageEvent(60048, "welfareSocietyPage", 60049, eventDataList);
        return eventDataList;
    }
}
