/*
 * Shows a paged list of friends and, when one is tapped, creates a gift transaction for that
 * friend, then confirms it once the user agrees in a dialog. The launch extras carry the album id,
 * album name, quantity and a category, and the category is stored as requestType. The tap handler
 * uses requestType to choose between the album path (1) and the quantity path (3). In the view
 * model, friendListResult feeds the list, giftTradeResult drives onGiftResult and
 * giftConfirmResult drives onShareResult, which later finishes the screen through the shared
 * handler. The value 301 is both the start request code and, for category 1, the result code.
 */
package com.miroria.wearkid.ui.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.utils.CommonUtils;

import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import f.j.a.dialog.BaseDialog;
import award.dialog.AwardNoteWideDialog;
import award.dialog.config.AwardNoteConfig;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.GiftApi;
import app.gift.trade.FriendRankResponse;
import app.home.model.trade.GiftTradData;
import app.theme.z1.LevelProgress;
import app.barrage.widget.DialogUtils;
import app.barrage.widget.TextLoadMoreView;
import app.friend.ApplyErrorConsumer;
import app.friend.FriendApplyInfoConsumer;
import app.friend.FriendListLoader;
import app.friend.FriendListViewModel;
import app.util2.ContextUtils;
import app.util2.ThrottledChildClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜友列表，选择喜友进行分享或赠送
 * 通过 startActivityForResult 返回分享结果
 */
@SuppressWarnings("ConstantConditions")
public final class FriendListActivity extends BaseCommRecycleListActivity {

    /**
     * Runs the delayed finish and dialog-dismiss tasks posted by onShareResult. onDestroy removes
     * every pending callback, so none of them runs after teardown.
     */
    private final Handler handler = new Handler();
    /**
     * Share category. The initial 1 is overwritten in onFirstStart from the giftCategoryId extra,
     * which defaults to 0. With category 0 a tap on a friend matches neither branch and does
     * nothing.
     */
    private int requestType = 1;
    /**
     * Boxed, and checked for null when it is reported in onRightClick. onFirstStart sets it from
     * the albumId extra, which defaults to 0.
     */
    private Long albumId;
    private String albumName;
    /**
     * Points dialog from the latest non-zero result. It is kept in a field so the 3000 ms delayed
     * task can dismiss it.
     */
    private AwardNoteWideDialog dialog;

    /**
     * Opens the list for a result with request code 301. The type argument is stored as
     * giftCategoryId and becomes requestType.
     */
    public static void startForResult(
        Activity context,
        long albumId,//专辑id
        int type,//类型
        String albumName,//专辑名称
        int giftQuantity//赠送数量
    ) {
        Intent intent = new Intent(context, FriendListActivity.class)
            .putExtra("albumId", albumId)
            .putExtra("albumName", albumName)
            .putExtra("giftQuantity", giftQuantity)
            .putExtra("giftCategoryId", type);
        context.startActivityForResult(intent, 301);
    }

    @NonNull
    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        // One page-trace event for this screen, tagged with the user's VIP status as a string at
        // the moment the list is built.
        EventData eventData = new EventData(56734, "FriendsListActivity", 56735);
        eventData.addParam("userVipStatus", String.valueOf(UserSession.getInstance().isVip()));
        eventDataList.add(eventData);
        return eventDataList;
    }

    @Nullable
    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(FriendListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // The no-friends layout with its message is used as the adapter's empty view. createConfig
        // enables the empty view through hasEmptyView.
        bindings.adapter.setEmptyView(inflateEmptyView(R.layout.empty_no_new_friend_layout, "暂无可分享的喜友", bindings.recyclerView));
        requestType = getIntent().getIntExtra("giftCategoryId", 0); // 获取分享类型也就是行为类型
        albumId = getIntent().getLongExtra("albumId", 0L);
        albumName = getIntent().getStringExtra("albumName");
        ((FriendListViewModel) viewModel).loadFriendList(pageIndex, true);

        //观察喜友列表数据
        ((FriendListViewModel) viewModel).friendListResult.observe(
            this,
            new FriendListLoader(
                this,
                ((MenuListBinding) binding).listCommon.recycler,
                bindings.adapter,
                ((MenuListBinding) binding).listCommon.loadingView,
                pageIndex
            )
        );
        //观察赠送请求
        ((FriendListViewModel) viewModel).giftTradeResult.observe(
            this, (Resource<GiftTradData> result) -> onGiftResult(result));
        //观察分享结果
        ((FriendListViewModel) viewModel).giftConfirmResult.observe(
            this, (Resource<LevelProgress> result) -> onShareResult(result));

        //添加分割线
        bindings.recyclerView.addItemDecoration(
            new GridSpacingDecoration(
                getResources().getDimensionPixelOffset(R.dimen.share_friend_first_line_top_margin),
                0,
                AppUtils.getDimenByValue(8.0F),
                1
            )
        );

        // Child taps go through a ThrottledChildClickListener built with 2000. Category 1 sends
        // the album id from the intent, category 1 and quantity 1. Category 3 sends album id 0,
        // category 3 and the giftQuantity extra, which defaults to 1. Any other category sends
        // nothing.
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener(2000) {
            @Override
            public void onThrottledChildClick(
                @NonNull BaseQuickAdapter adapter,
                @NonNull View view,
                int position) {
                // Only FriendEntry rows start a transaction. FriendListAdapter registers the row
                // root as the child-click target.
                Object item = adapter.getItem(position);
                if (item instanceof FriendRankResponse.FriendEntry) {
                    if (requestType == 1) {
                        ((FriendListViewModel) viewModel).createGiftTransaction(
                            getIntent().getLongExtra("albumId", 0L),
                            ((FriendRankResponse.FriendEntry) item).getFriendId(),
                            1,
                            1
                        );
                    } else if (requestType == 3) {
                        // requestType == 3 时数量已在上一页选好，这里直接使用
                        ((FriendListViewModel) viewModel).createGiftTransaction(
                            0L,
                            ((FriendRankResponse.FriendEntry) item).getFriendId(),
                            3,
                            getIntent().getIntExtra("giftQuantity", 1)
                        );
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public LoadMoreOptions createConfig() {
        // Enables automatic load-more with a text footer, and enables the empty view so the layout
        // set in onFirstStart can appear.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.autoLoad = true;
        builder.loadMoreView = new TextLoadMoreView();
        builder.hasEmptyView = true;
        return builder.build();
    }

    @NonNull
    @Override
    public LoadMoreViews createBindings() {
        // Hands the title, list, a new FriendListAdapter, loading view and network-error stub from
        // the menu layout binding to the base list activity.
        return new LoadMoreViews.Builder(
            ((MenuListBinding) binding).titleView,
            ((MenuListBinding) binding).listCommon.recycler,
            new FriendListAdapter(),
            ((MenuListBinding) binding).listCommon.loadingView,
            ((MenuListBinding) binding).networkErrorStub
        ).build();
    }

    @Override
    public void onDestroy() {
        // Dialogs opened through DialogUtils, such as the gift confirmation, are closed and
        // pending handler tasks are dropped before the base teardown.
        DialogUtils.dismissAll();
        // 移除消息
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests the next page using the page index kept by the base class. The FriendListLoader
     * observer registered in onFirstStart receives the result.
     */
    @Override
    public void onLoadMore() {
        ((FriendListViewModel) viewModel).loadFriendList(pageIndex, true);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    /**
     * On failure, shows the server message, or a fallback when the message is empty, and stops. On
     * success, reports the share type and shows a dialog with the trade text. The left button only
     * logs and closes. The right button confirms the trade by its number: the request runs on the
     * io scheduler, and the result is delivered on the main thread to consumers that hold the view
     * model.
     */
    private void onGiftResult(Resource<GiftTradData> result) {

        if (result.status != Resource.Status.SUCCESS) {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showFormatted(result.message);
            } else {
                ToastUtils.showFormatted("分享失败，请稍后重试");
            }
            return;
        }

        // 上报分享类型
        PageEvent.Builder giftPageBuilder = AppUtils.newRequestType4(56815);
        giftPageBuilder.putExtra("shareType", String.valueOf(requestType));
        giftPageBuilder.build().send();

        // With no data, null is passed as the dialog text.
        DialogUtils.showStringDialog(this, result.data != null ? result.data.getGift_trade_text() : null, new BaseDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(@NonNull Dialog dialog) {
                AppUtils.sendRequestType4(56817);

                dialog.dismiss();
            }

            @Override
            public void onRightClick(@NonNull Dialog dialog) {
                PageEvent.Builder builder = AppUtils.newRequestType4(56816);
                boolean vip = UserSession.getInstance().isVip();
                builder.putExtra("userVipStatus", String.valueOf(vip));
                // A null albumId or albumName is sent as an empty string, so the event always
                // carries both keys.
                builder.putExtra("albumId", albumId == null ? "" : albumId.toString());
                builder.putExtra("albumName", albumName == null ? "" : albumName);
                builder.build().send();
                dialog.dismiss();
                FriendListViewModel friendListViewModel = (FriendListViewModel) viewModel;
                // The category is read again from the intent, defaulting to 0. requestType was
                // taken from the same extra.
                int giftCategoryId = getIntent().getIntExtra("giftCategoryId", 0);
                String giftTradeNo = result.data != null ? result.data.getGift_trade_no() : null;
                Disposable disposable = ApiClientFactory.create(GiftApi.class)
                    .confirmGiftTransaction(UserSession.getInstance().getUid(), giftCategoryId, giftTradeNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FriendApplyInfoConsumer(friendListViewModel), new ApplyErrorConsumer(friendListViewModel));
                // The subscription is added to the view model's disposables, so the view model
                // owns the request rather than the dismissed dialog.
                friendListViewModel.disposables.add(disposable);
            }
        });
    }

    /**
     * Errors show the message or a fallback. A success with null data does nothing.
     */
    private void onShareResult(Resource<LevelProgress> result) {
        if (result.status != Resource.Status.SUCCESS) {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showFormatted(result.message);
            } else {
                ToastUtils.showFormatted("分享失败");
            }
            return;
        }

        if (result.data == null) {
            return;
        }

        // Category 3 also broadcasts a skin-card update with the arguments -1 and 0.
        if (requestType == 3) {
            AppUtils.broadcastSkinCard(-1, 0);
        }

        // 关闭 或者 分享成功
        boolean canFinish = result.data.getIntegral() == 0;
        if (canFinish) {
            ToastUtils.showFormatted("分享成功");
            handler.postDelayed(() -> {
                if (requestType == 1) {
                    setResult(301);
                }
                finish();
            }, 1800);
        } else {
            // 展示获得积分的弹窗
            String tip = getString(R.string.award_note_dialog_tips);
            // Fills the points value into the award tip format string.
            tip = String.format(tip, result.data != null ? result.data.getIntegral() : null);

            AwardNoteConfig visitConfig = CommonUtils.createWideTextAwardConfig(1, tip).build();
            dialog = new AwardNoteWideDialog(this, visitConfig);
            // The dialog is shown only while the activity is not finishing. The delayed task
            // checks that the activity is alive again before dismissing it.
            if (!isFinishingOrDestroyed()) {
                dialog.show();
            }
            handler.postDelayed(() -> {
                if (ContextUtils.isActivityAlive(FriendListActivity.this)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                if (requestType == 1) {
                    setResult(301);
                    finish();
                }
            }, 3000);
        }
    }

    /**
     * Builds the same intent and request code as startForResult. GiftSelectNumActivity uses it
     * with album 0, category 3 and an empty name.
     */
    public static final class Launcher {
        public static void start(
            Activity context,
            long albumId,
            int type,
            String albumName,
            int giftQuantity
        ) {
            Intent intent = new Intent(context, FriendListActivity.class)
                .putExtra("albumId", albumId)
                .putExtra("albumName", albumName)
                .putExtra("giftQuantity", giftQuantity)
                .putExtra("giftCategoryId", type);
            context.startActivityForResult(intent, 301);
        }
    }
}
