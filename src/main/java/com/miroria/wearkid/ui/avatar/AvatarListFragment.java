/*
 * Tab that lists avatars in a two-column grid with load-more paging, and uses or exchanges the
 * avatar the user picks. A tap stores the item in selectedItem, clears its new marker and opens
 * AvatarSelectActivity with the item as JSON. The result callback registered in onCreate reads
 * which action was chosen: use goes through UserApi.editBabyInfo, and exchange goes through
 * AvatarFrameApi. Each subscription is added to the AvatarListViewModel's disposables. lazyLoad
 * attaches the list, exchange and use observers before requesting the first page, and load-more
 * repeats the same view model call.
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
import app.wear.api.UserApi;
import app.user.model.avatar.AvatarItem;
import app.wear.kid.ui.avatar.AvatarChangeFunction;
import app.wear.kid.ui.avatar.AvatarChangeObserver;
import app.wear.kid.ui.avatar.AvatarExchangeErrorConsumer;
import app.wear.kid.ui.avatar.AvatarExchangeObserver;
import app.wear.kid.ui.avatar.AvatarExchangeSuccessConsumer;
import app.wear.kid.ui.avatar.AvatarListPager;
import app.wear.kid.ui.avatar.AvatarListViewModel;
import app.wear.kid.ui.avatar.AvatarUseErrorConsumer;
import app.wear.kid.ui.avatar.AvatarUseSuccessConsumer;
import app.barrage.widget.DialogUtils;
import app.barrage.widget.GridSpaceItemDecoration;
import app.barrage.widget.TextLoadMoreView;
import app.util2.JsonUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class AvatarListFragment extends BaseMVVMLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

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
     * Set by the last tap and read by the result callback to know which avatar to use or exchange,
     * so a click must happen before the launcher returns.
     */
    public AvatarItem selectedItem;
    public final AvatarAdapter avatarAdapter = new AvatarAdapter();

    public static BaseViewModel accessViewModelForUse(AvatarListFragment fragment) {
        return fragment.viewModel;
    }

    public static BaseViewModel accessViewModelForExchange(AvatarListFragment fragment) {
        return fragment.viewModel;
    }

    public static View accessStubView(AvatarListFragment fragment) {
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
                        // 更换头像
                        AppUtils.sendRequestType2(50175);
                        AvatarListViewModel useViewModel = (AvatarListViewModel) accessViewModelForUse(AvatarListFragment.this);
                        AvatarItem item = selectedItem;
                        UserInfo info = UserSession.getInstance().getUserInfo();
                        // Sends the session token, babyId parsed to a long by JsonUtils.parseLong,
                        // the uid, and the item's id and image URL. The response is mapped by
                        // AvatarChangeFunction, built with the view model, user info and item,
                        // before the success consumer sees it.
                        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(UserApi.class)
                                .editBabyInfo(info.token, JsonUtils.parseLong(info.babyId), info.uid, item.getId(), item.getImgUrl(), true)
                                .map(new AvatarChangeFunction(useViewModel, info, item)))
                                .subscribe(new AvatarUseSuccessConsumer(useViewModel, item), new AvatarUseErrorConsumer(useViewModel));
                        // Keeping the Disposable in the view model's disposables ties the request
                        // to that collection rather than to this callback.
                        useViewModel.disposables.add(disposable);
                    } else if (isExchangeAvatar) {
                        // 兑换头像
                        AvatarListViewModel exchangeViewModel = (AvatarListViewModel) accessViewModelForExchange(AvatarListFragment.this);
                        AvatarItem item = selectedItem;
                        // Exchange sends the item id and the uid as a long from getUidAsLong; the
                        // success consumer gets the view model and the item.
                        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AvatarFrameApi.class)
                                .exchangeIntegralToHeadImg(item.getId(), UserSession.getInstance().getUidAsLong()))
                                .subscribe(new AvatarExchangeSuccessConsumer(exchangeViewModel, item), new AvatarExchangeErrorConsumer(exchangeViewModel));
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
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and the click is then
                // dropped.
                selectedItem = (AvatarItem) adapter.getItem(position);
                if (selectedItem == null) {
                    return;
                }
                if (selectedItem.isHasNew()) {
                    // Both the adapter's tag and the stored red point, keyed by head_img and the
                    // item id, are cleared.
                    avatarAdapter.clearNewTag(selectedItem.getId());
                    // 点击后清除数据，不让再显示新特效
                    ((AvatarListViewModel) viewModel).repository.clearRedPoint("head_img", selectedItem.getId());
                }

                // 进入设置界面
                AppUtils.sendRequestType2(50176);
                Intent intent = new Intent(getActivity(), AvatarSelectActivity.class);
                // The item is sent as JSON exactly as listed, with no head URL added, unlike the
                // frame tab.
                intent.putExtra("arg_avatar", JsonUtils.toJson(selectedItem));
                resultLauncher.launch(intent, null);
            }
        });

        ((MenuListBinding) binding).listCommon.recycler.addItemDecoration(new GridSpaceItemDecoration(
                AppUtils.getDimenByValue(8.0F), AppUtils.getDimenByValue(10.0F)));
        ((MenuListBinding) binding).listCommon.recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Load-more shows TextLoadMoreView and calls onLoadMoreRequested on this fragment when the
        // recycler scrolls to the end.
        avatarAdapter.setEnableLoadMore(true);
        avatarAdapter.setLoadMoreView(new TextLoadMoreView());
        avatarAdapter.setOnLoadMoreListener(this, ((MenuListBinding) binding).listCommon.recycler);
        ((MenuListBinding) binding).listCommon.recycler.setHasFixedSize(true);
        ((MenuListBinding) binding).listCommon.recycler.setAdapter(avatarAdapter);
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this fragment, so the instance survives configuration changes while the
        // fragment lives.
        return (AvatarListViewModel) new ViewModelProvider(this).get(AvatarListViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialogs DialogUtils still holds when the fragment is destroyed.
        DialogUtils.dismissAll();
    }

    @Override
    public void lazyLoad() {
        // Observers are attached before loadAvatarList so the pager, exchange and change observers
        // are all in place for the first result; the pager receives page by value.
        RecyclerLoadingBinding listBinding = ((MenuListBinding) binding).listCommon;
        ((AvatarListViewModel) viewModel).listResult.observe(this, new AvatarListPager(this,
                listBinding.recycler, avatarAdapter, listBinding.loadingView, page));
        ((AvatarListViewModel) viewModel).exchangeResult.observe(this, new AvatarExchangeObserver(this));
        ((AvatarListViewModel) viewModel).useResult.observe(this, new AvatarChangeObserver(this));
        // 加载第一页
        ((AvatarListViewModel) viewModel).loadAvatarList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载下一页
        ((AvatarListViewModel) viewModel).loadAvatarList(page);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // Adds the trace event pair 50157 and 50158 under AvatarListPage to the one-slot list.
        AppUtils.addItem(50157, "AvatarListPage", 50158, list);
        return list;
    }
}
