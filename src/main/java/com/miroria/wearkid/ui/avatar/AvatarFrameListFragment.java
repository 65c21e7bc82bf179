/*
 * Tab that lists avatar frames in a two-column grid with load-more paging, and applies or
 * exchanges the frame the user picks. A tap stores the item in selectedItem, clears its new marker
 * and opens AvatarSelectActivity with the item as JSON. The result callback registered in onCreate
 * then reads which action was chosen, calls AvatarFrameApi through RxJava and adds the
 * subscription to the view model's disposables. lazyLoad attaches observers for the list, exchange
 * and use results to the AvatarFrameViewModel before requesting the first page; load-more requests
 * go through the same view model call.
 */
package com.miroria.wearkid.ui.avatar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import f.j.a.binding.RecyclerLoadingBinding;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AvatarFrameApi;
import app.user.model.avatar.AvatarItem;
import app.wear.kid.ui.avatar.AvatarFrameChangeObserver;
import app.wear.kid.ui.avatar.AvatarFrameExchangeErrorConsumer;
import app.wear.kid.ui.avatar.AvatarFrameExchangeObserver;
import app.wear.kid.ui.avatar.AvatarFrameExchangeSuccessConsumer;
import app.wear.kid.ui.avatar.AvatarFrameListPager;
import app.wear.kid.ui.avatar.AvatarFrameUseErrorConsumer;
import app.wear.kid.ui.avatar.AvatarFrameUseSuccessConsumer;
import app.wear.kid.ui.avatar.AvatarFrameViewModel;
import app.barrage.widget.DialogUtils;
import app.barrage.widget.GridSpaceItemDecoration;
import app.barrage.widget.TextLoadMoreView;
import app.util2.JsonUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class AvatarFrameListFragment extends BaseMVVMLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started; item clicks use it to open the select screen.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Starts at 1; the first load, the pager and load-more requests all use its current value.
     */
    public int page = 1;
    /**
     * Set by the last tap and read by the result callback to know which frame to use or exchange,
     * so a click must happen before the launcher returns.
     */
    public AvatarItem selectedItem;
    public final AvatarFrameAdapter frameAdapter = new AvatarFrameAdapter();

    public static BaseViewModel accessViewModelForUse(AvatarFrameListFragment fragment) {
        return fragment.viewModel;
    }

    public static BaseViewModel accessViewModelForExchange(AvatarFrameListFragment fragment) {
        return fragment.viewModel;
    }

    public static View accessStubView(AvatarFrameListFragment fragment) {
        return AppUtils.inflateStub(((MenuListBinding) fragment.binding).networkErrorStub);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult o) {
                ActivityResult result = (ActivityResult) o;
                // Only a result code of 100000 with a non-null data intent is handled; any other
                // result, including a cancelled screen, is ignored.
                if (result.getResultCode() == 100000
                        && result.getData() != null) {
                    boolean isUseAvatar = result.getData()
                            .getBooleanExtra("arg_use_avatar", false);
                    boolean isExchangeAvatar = result.getData()
                            .getBooleanExtra("arg_exchange_avatar", false);

                    // Use is checked first, so if both extras are true only the use request runs.
                    if (isUseAvatar) {
                        // 更换头像框
                        AppUtils.sendRequestType4(60092);
                        AvatarFrameViewModel useViewModel = (AvatarFrameViewModel) accessViewModelForUse(AvatarFrameListFragment.this);
                        AvatarItem item = selectedItem;
                        UserInfo info = UserSession.getInstance().getUserInfo();
                        // Sends the selected frame id and the session user's uid; success and
                        // error go to consumers built with the view model, and the success
                        // consumer also gets the item.
                        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AvatarFrameApi.class)
                                .useAvatarFrame(item.getId(), info.uid))
                                .subscribe(new AvatarFrameUseSuccessConsumer(useViewModel, item), new AvatarFrameUseErrorConsumer(useViewModel));
                        // Keeping the Disposable in the view model's disposables ties the request
                        // to that collection rather than to this callback.
                        useViewModel.disposables.add(disposable);
                    } else if (isExchangeAvatar) {
                        // 兑换头像框
                        AppUtils.sendRequestType4(60089);
                        AvatarFrameViewModel exchangeViewModel = (AvatarFrameViewModel) accessViewModelForExchange(AvatarFrameListFragment.this);
                        AvatarItem item = selectedItem;
                        // Exchange sends the uid as user_id, as the use request above does.
                        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AvatarFrameApi.class)
                                .exchangeIntegralToFrame(item.getId(), UserSession.getInstance().getUid()))
                                .subscribe(new AvatarFrameExchangeSuccessConsumer(exchangeViewModel, item), new AvatarFrameExchangeErrorConsumer(exchangeViewModel));
                        exchangeViewModel.disposables.add(disposable);
                    }
                }
            }
        });
    }

    @Override
    public void onViewInflated(View view) {
        ((MenuListBinding) binding).rootLayout.setBackground(null);
        ((MenuListBinding) binding).placeHolderView.setBackground(null);
        ((MenuListBinding) binding).titleView.setVisibility(View.GONE);

        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and the click is then
                // dropped.
                selectedItem = (AvatarItem) adapter.getItem(position);
                if (selectedItem == null) {
                    return;
                }
                if (selectedItem.isHasNew()) {
                    // Both the adapter's tag and the stored red point, keyed by avatar_frame and
                    // the item id, are cleared.
                    frameAdapter.clearNewTag(selectedItem.getId());
                    // 点击后清除数据，不让再显示新特效
                    ((AvatarFrameViewModel) viewModel).repository.clearRedPoint("avatar_frame", selectedItem.getId());
                }

                // 进入设置界面
                AppUtils.sendRequestType2(50176);
                Intent intent = new Intent(getActivity(), AvatarSelectActivity.class);
                // The frame item carries the user's babyIcon as its head URL, so the JSON holds
                // both the frame and the current avatar; this changes the list item itself.
                selectedItem.setHeadUrl(UserSession.getInstance().getUserInfo().babyIcon);
                intent.putExtra("arg_avatar", JsonUtils.toJson(selectedItem));
                resultLauncher.launch(intent, null);
            }
        });

        ((MenuListBinding) binding).listCommon.recycler.addItemDecoration(new GridSpaceItemDecoration(
                AppUtils.getDimenByValue(8.0F), AppUtils.getDimenByValue(10.0F)));
        ((MenuListBinding) binding).listCommon.recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Load-more shows TextLoadMoreView and calls onLoadMoreRequested on this fragment when the
        // recycler scrolls to the end.
        frameAdapter.setEnableLoadMore(true);
        frameAdapter.setLoadMoreView(new TextLoadMoreView());
        frameAdapter.setOnLoadMoreListener(this, ((MenuListBinding) binding).listCommon.recycler);
        ((MenuListBinding) binding).listCommon.recycler.setHasFixedSize(true);
        ((MenuListBinding) binding).listCommon.recycler.setAdapter(frameAdapter);
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this fragment, so the instance survives configuration changes while the
        // fragment lives.
        return (AvatarFrameViewModel) new ViewModelProvider(this).get(AvatarFrameViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialogs DialogUtils still holds when the fragment is destroyed.
        DialogUtils.dismissAll();
    }

    @Override
    public void lazyLoad() {
        // Observers are attached before loadAvatarFrames so the pager, exchange and change
        // observers are all in place for the first result; the pager receives page by value.
        RecyclerLoadingBinding listBinding = ((MenuListBinding) binding).listCommon;
        ((AvatarFrameViewModel) viewModel).listResult.observe(this, new AvatarFrameListPager(this,
                listBinding.recycler, frameAdapter, listBinding.loadingView, page));
        ((AvatarFrameViewModel) viewModel).exchangeResult.observe(this, new AvatarFrameExchangeObserver(this));
        ((AvatarFrameViewModel) viewModel).useResult.observe(this, new AvatarFrameChangeObserver(this));
        // 加载第一页
        ((AvatarFrameViewModel) viewModel).loadAvatarFrames(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载下一页
        ((AvatarFrameViewModel) viewModel).loadAvatarFrames(page);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // Adds the trace event pair 60082 and 60083 under avatarFramePage to the one-slot list.
        AppUtils.addItem(60082, "avatarFramePage", 60083, list);
        return list;
    }
}
