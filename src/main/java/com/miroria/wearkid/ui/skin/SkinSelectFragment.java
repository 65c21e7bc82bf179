/*
 * One pager page that lists the skins of the theme id stored in its arguments. lazyLoad creates
 * the SkinViewModelHolder, attaches observers for list state, downloads, purchases and VIP status,
 * and then loads the list. Tapping a skin image clears its "new" mark, sends an event and opens
 * SkinPreviewActivity with request code 1. The preview's result leads to a VIP trial dialog, the
 * open-VIP page, or a replace dialog, and replaceSkin then applies a local package or downloads it
 * first.
 */
package com.miroria.wearkid.ui.skin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;
import f.j.a.dialog.BaseDialog;
import app.text.AppUtils;
import app.business.UserSession;
import app.skin.y1.SkinItem;
import app.ui.binding.SkinSelectBinding;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.home.banner.ChannelState;
import app.home.banner.ScrollToTopClickListener;
import app.home.banner.ScrollVisibilityListener;
import app.skin.dialog.SkinActionObserver;
import app.skin.dialog.SkinApplyDialogListener;
import app.skin.dialog.SkinApplyObserver;
import app.skin.dialog.SkinDialogCallback;
import app.skin.dialog.SkinDownloadConsumer;
import app.skin.dialog.SkinDownloadErrorConsumer;
import app.skin.dialog.SkinDownloadObserver;
import app.skin.dialog.SkinFileWriter;
import app.skin.dialog.SkinFragmentStateHandler;
import app.skin.dialog.SkinFragmentVipObserver;
import app.skin.dialog.SkinListViewModel;
import app.skin.dialog.ThemeSkinListViewModel;
import app.skin.dialog.SkinPackage;
import app.skin.dialog.SkinReplaceCallback;
import app.skin.dialog.SkinReplaceDialog;
import app.skin.dialog.SkinRepository;
import app.skin.dialog.SkinVipDialogListener;
import app.skin.dialog.SkinViewModel;
import app.skin.dialog.SkinViewModelHolder;
import app.skin.dialog.VipTrialDialog;
import app.util2.JsonUtils;
import app.util2.ThrottledChildClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SkinSelectFragment extends BaseMVVMLazyFragment<SkinSelectBinding, ThemeSkinListViewModel> {

    /**
     * Combined with UserSession's VIP state when a preview is opened.
     */
    public boolean isVipUser;

    public final SkinListAdapter skinAdapter = new SkinListAdapter();

    /**
     * Null until lazyLoad runs. replaceSkin dereferences it without a check, so it must only be
     * called after lazyLoad.
     */
    public SkinViewModelHolder presenter;

    public static String getTag(SkinSelectFragment fragment) {
        return fragment.tag;
    }

    public static BaseViewModel getViewModel(SkinSelectFragment fragment) {
        return fragment.viewModel;
    }

    // Applies a local skin package if present, otherwise downloads it first
    public static void replaceSkin(SkinSelectFragment fragment, String skinPackage, long skinId, int version, boolean useSkinCard) {
        ToastUtils.showShort(R.string.toast_skin_replacing);
        fragment.showLoading();
        // The listener is replaced on each call, so only the latest replace request, with its
        // useSkinCard value, gets the callback.
        fragment.presenter.listener = new SkinReplaceCallback(fragment, useSkinCard);
        SkinViewModel skinViewModel = (SkinViewModel) fragment.presenter.viewModel;
        // The same path serves both the local lookup and the download target.
        String filePath = skinViewModel.repository.buildLowVersionPath(skinId, version);
        SkinPackage localPackage = skinViewModel.repository.resolveSkinPackage(skinPackage, skinId, version, filePath);
        if (localPackage != null) {
            localPackage.autoUse = useSkinCard;
            // A local package is posted straight to selectedSkinLiveData, which the
            // SkinDownloadObserver from lazyLoad observes, and autoUse carries the card choice.
            skinViewModel.selectedSkinLiveData.postValue(localPackage);
        } else {
            Logger2.debug("SkinViewModel", "download skin package, skin id =", skinId, ", filepath =", filePath);
            SkinRepository repository = skinViewModel.repository;
            // On the download path, filePath is mapped through SkinFileWriter on the app
            // schedulers. The success and error consumers both get the skin id and the card flag.
            Disposable disposable = AppUtils.applySchedulers(Single.just(filePath).map(new SkinFileWriter(repository, skinPackage)))
                    .subscribe(new SkinDownloadConsumer(skinViewModel, skinId, useSkinCard), new SkinDownloadErrorConsumer(skinViewModel, skinId, useSkinCard));
            // Added to the view model's disposables so the download subscription is held with the
            // other subscriptions.
            skinViewModel.disposables.add(disposable);
        }
    }

    public static void showUseSkinCardDialog(SkinSelectFragment fragment, String skinPackage, long skinId, int version, String skinName) {
        String titlePrefix = fragment.getString(R.string.dialog_use_skin_card_title_prefix);
        String titleSuffix = fragment.getString(R.string.dialog_use_skin_card_title_suffix);
        // The title is prefix + 【name】 + suffix. For example, the name "Star" gives
        // prefix【Star】suffix.
        DialogUtils.showStringDialog(fragment.getActivity(), AppUtils.concat(titlePrefix, AppUtils.concat("\u3010", skinName, "\u3011"), titleSuffix),
                new SkinApplyDialogListener(fragment, skinPackage, skinId, version));
    }

    public static BaseViewModel viewModelOf(SkinSelectFragment fragment) {
        return fragment.viewModel;
    }

    public static ViewDataBinding getBinding(SkinSelectFragment fragment) {
        return fragment.binding;
    }

    public static ViewDataBinding bindingOf(SkinSelectFragment fragment) {
        return fragment.binding;
    }

    public static SkinSelectFragment newInstance(long skinThemeId) {
        Bundle args = new Bundle();
        // The theme id is kept in the arguments, so getThemeId can read it back later.
        args.putLong("key_skin_theme_id", skinThemeId);
        SkinSelectFragment fragment = new SkinSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns -1 when there are no arguments. If arguments exist without the key, Bundle.getLong
     * returns 0.
     */
    public final long getThemeId() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            return arguments.getLong("key_skin_theme_id");
        }
        return -1L;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when this page becomes visible inside SkinSelectActivity. If the activity's view
        // model has pendingRefresh set and its usingSkinId equals this page's theme id, the flag
        // is cleared before reloading, so a second visibility change does not reload again. Other
        // pages leave the flag as it is.
        if (isVisibleToUser && getActivity() instanceof SkinSelectActivity) {
            SkinListViewModel viewModel = ((SkinSelectActivity) getActivity()).viewModel;
            boolean pendingRefresh = viewModel.pendingRefresh;
            long usingSkinId = viewModel.usingSkinId;

            if (pendingRefresh && usingSkinId == getThemeId()) {
                ((SkinSelectActivity) getActivity()).viewModel.pendingRefresh = false;
                showLoading();
                this.viewModel.loadSkinList(getThemeId());
            }
        }
    }

    public final void showLoading() {
        binding.loadingLayout.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
    }

    public static void hideLoading(SkinSelectFragment fragment) {
        fragment.binding.loadingLayout.findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

    @Override
    public void onViewInflated(View view) {
        final int gap = AppUtils.getDimenByValue(5.0F);
        final int verticalGap = AppUtils.getDimenByValue(12.0F);

        // Shared by the scroll listener and the scroll-to-top button, which both act on the same
        // button.
        final ChannelState listState = new ChannelState(2);
        binding.rvSkinSelect.addOnScrollListener(new ScrollVisibilityListener(listState, binding.btnSkinSelectScrollTop));
        binding.btnSkinSelectScrollTop.setOnClickListener(new ScrollToTopClickListener(listState, binding.rvSkinSelect, binding.btnSkinSelectScrollTop));

        binding.rvSkinSelect.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing values come from 5 for the gap and 12 for both vertical gaps.
        binding.rvSkinSelect.addItemDecoration(new GridSpacingDecoration(gap, verticalGap, verticalGap, 1));
        binding.rvSkinSelect.setAdapter(skinAdapter);

        // Fires for the image child click registered in SkinListAdapter.convertItem.
        skinAdapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                SkinItem skin = (SkinItem) adapter.getItem(position);
                if (skin == null) {
                    Logger2.debug(tag, "skin is null");
                    return;
                }
                // The "new" mark is cleared in the adapter and the red point in the repository
                // under "skin" before the preview opens.
                if (skin.isHasNew()) {
                    ((SkinListAdapter) adapter).clearNewTag(skin.getId());
                    viewModel.repoHelper.clearRedPoint("skin", skin.getId());
                }
                // Event 33253 carries the tapped skin's name.
                PageEvent.Builder builder = AppUtils.newRequestType4(33253);
                builder.putExtra("skinName", skin.getName());
                builder.build().send();
                // Either the fragment's flag or the current UserSession state counts as VIP for
                // the preview.
                boolean isVip = isVipUser || UserSession.getInstance().isVip();
                SkinPreviewActivity.launchForResult(SkinSelectFragment.this, skin, isVip);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The presenter is created here, so its observers are bound to presenter.owner only once
        // the page is lazily loaded.
        presenter = new SkinViewModelHolder(this);
        ((SkinViewModel) presenter.viewModel).selectedSkinLiveData.observe(presenter.owner, new SkinDownloadObserver(presenter));
        ((SkinViewModel) presenter.viewModel).purchaseLiveData.observe(presenter.owner, new SkinApplyObserver(presenter));
        // List state goes to SkinFragmentStateHandler, which receives the list, the adapter and
        // the loading layout.
        viewModel.skinListResultLiveData.observe(this, new SkinFragmentStateHandler(this, binding.rvSkinSelect, skinAdapter, binding.loadingLayout));
        // vip
        UserSession.getInstance().loadVipStatus().observe(this, new SkinFragmentVipObserver(this));
        viewModel.skinListLiveData.observe(this, new SkinActionObserver(this));
        // The loading view is shown before the first list request for this theme.
        showLoading();
        viewModel.loadSkinList(getThemeId());
    }

    @Override
    public ThemeSkinListViewModel createViewModel() {
        return new ViewModelProvider(this).get(ThemeSkinListViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if lazyLoad never ran, for example when the page was never shown.
        if (presenter != null) {
            presenter.unregisterListener();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_select;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        // Page trace ids 33230 and 33231 under "skinSelectPage".
        AppUtils.addPageTrace(33230, "skinSelectPage", 33231, eventDataList);
        return eventDataList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 2103 returns result 2104, VIP status is loaded again and a new
        // SkinFragmentVipObserver is attached.
        if (requestCode == 2103 && resultCode == 2104) {
            UserSession.getInstance().loadVipStatus().observe(this, new SkinFragmentVipObserver(this));
        } else if (requestCode == 1 && data != null) { // 从皮肤预览页面回调，返回需要使用的皮肤
            // Empty JSON or JSON that fails to parse ends handling without any dialog.
            String newSkinJson = data.getStringExtra("key_replace_skin");
            if (TextUtils.isEmpty(newSkinJson)) {
                return;
            }
            SkinItem newSkin = JsonUtils.fromJson(SkinItem.class, newSkinJson);
            if (newSkin == null) {
                return;
            }
            // A missing extra counts as no VIP needed and leads to the replace dialog.
            boolean needOpenVip = data.getBooleanExtra("key_need_open_vip", false);
            if (needOpenVip) {
                boolean hasSkinCard = false; // 是否有换肤卡
                if (getActivity() instanceof SkinSelectActivity) {
                    SkinSelectActivity skinSelectActivity = (SkinSelectActivity) getActivity();
                    // A card counts only if it exists and both its card count and chance are above
                    // 0. For example, count 2 with chance 0 goes to the open-VIP page.
                    hasSkinCard = skinSelectActivity.skinCard != null && skinSelectActivity.skinCard.getSkinCardCount() > 0 && skinSelectActivity.skinCard.getChance() > 0;
                }

                if (hasSkinCard) {
                    String pkg = newSkin.getSkin_package();
                    FragmentActivity fragmentActivity = getActivity();
                    SkinVipDialogListener listener = new SkinVipDialogListener(this, newSkin, pkg);
                    // If the activity is no longer valid, handling ends before any dialog is
                    // built.
                    if (DialogUtils.isActivityInvalid(fragmentActivity)) return;
                    BaseDialog dialog = new VipTrialDialog(fragmentActivity);
                    dialog.listener = listener;
                    dialog.show();
                    DialogUtils.register(dialog);

                } else {
                    // Opens the VIP purchase page with false and the "skin" page location.
                    BaseOpenVipActivity.start(this, false, new OrderTrackPageLocation("skin"));
                }
            } else {
                String pkg = newSkin.getSkin_package();
                long skinId = newSkin.getId();
                int version = newSkin.getVersion();
                String skinName = newSkin.getName();

                FragmentActivity fragmentActivity = getActivity();
                // The callback gets the package, id and version; the name is used only for the
                // dialog text.
                SkinDialogCallback eventListener = new SkinDialogCallback(this, pkg, skinId, version);
                if (DialogUtils.isActivityInvalid(fragmentActivity)) return;
                BaseDialog dialog = new SkinReplaceDialog(fragmentActivity, skinName);
                dialog.listener = eventListener;
                dialog.show();
                // The dialog is registered only after it is shown.
                DialogUtils.register(dialog);
            }
        }
    }
}
