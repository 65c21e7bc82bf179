/*
 * Shows one exchangeable item and runs its exchange flow. onFirstStart reads the item from intent
 * extras, registers observers, and then requests the integral balance and the item's points state.
 * A trade-info result opens a confirm dialog through onTradeInfoResult. An exchange result goes to
 * onExchangeResult, which on success refreshes the data and closes the page after a delay. The
 * static helpers take the activity as a parameter, so outside listener classes can drive the page
 * through its public fields, binding and view model. updateExchangeState turns a server status
 * code into button and price display.
 */
package com.miroria.wearkid.ui.noteSquare;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.notesquare.CategoryType;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import app.ui.binding.ExchangeDetailBinding;
import app.integral.base.ViewModelHelper;
import app.integral.IntegralHelper;
import app.image.ImageLoadMarker;
import app.image.ImageLoader;
import app.home.model.ApiResponse;
import app.note.trade.NoteTradData;
import app.text.AppUtils;
import app.barrage.widget.DialogUtils;
import app.exchange.vm.ExchangeClickHandler;
import app.exchange.vm.ExchangeNetStateView;
import app.exchange.vm.NoteSquareViewModel;
import app.exchange.vm.TradeConfirmListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

public final class NoteSquareExchangeActivity extends BaseMVVMActivity<ExchangeDetailBinding, NoteSquareViewModel> {

    public String imageUrl = "";
    public String itemName = "";
    /**
     * Stays -1 if the intent has no item_id, and that value is still sent to requestPoints.
     */
    public long itemId = -1;
    public int price;

    /**
     * Written only through setAvailableIntegral when the integral helper reports a balance.
     */
    public long availableIntegral;

    /**
     * Compared with CategoryType keys to pick category-specific labels, broadcasts and events.
     */
    public int itemCategoryId = -1;

    /**
     * Holds the last non-null code applied by updateExchangeState; it stays -1 until one arrives.
     */
    public int exchangeCode = -1;

    public String linkValue = "";

    public String linkName = "";

    /**
     * Boxed Integer read from the intent; updateExchangeState changes it to -2 for skin categories
     * once the item is exchanged or owned.
     */
    public Integer linkType = -1;

    public long itemSpuId = -1;

    public IntegralHelper mIntegralHelper;

    /**
     * 供外部监听类访问 binding
     */
    public static final ViewDataBinding accessBinding(NoteSquareExchangeActivity activity) {
        return activity.binding;
    }

    /**
     * 供外部监听类访问 viewModel
     */
    public static final BaseViewModel accessViewModel(NoteSquareExchangeActivity activity) {
        return activity.viewModel;
    }

    @Override
    public NoteSquareViewModel createViewModel() {
        return new ViewModelProvider(this).get(NoteSquareViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The helper must exist before it is observed and given a listener below.
        mIntegralHelper = new IntegralHelper(this);
        // A missing extra gives null, which is replaced with "" so the image loader and the name
        // text always get a string.
        imageUrl = getIntent().getStringExtra("image_url");
        if (imageUrl == null) {
            imageUrl = "";
        }
        itemId = getIntent().getLongExtra("item_id", -1L);
        price = getIntent().getIntExtra("price", 0);
        itemName = getIntent().getStringExtra("name");
        if (itemName == null) {
            itemName = "";
        }
        itemCategoryId = getIntent().getIntExtra("item_category_id", -1);
        // Unlike image_url and name, these two extras stay null when absent.
        linkValue = getIntent().getStringExtra("linkValue");
        linkName = getIntent().getStringExtra("linkName");
        // getIntExtra returns a primitive that is boxed into the Integer field.
        linkType = getIntent().getIntExtra("linkType", -1);
        itemSpuId = getIntent().getLongExtra("item_Spu_Id", -1);
        mIntegralHelper.observe();
        // Routes each balance the helper reports into availableIntegral.
        mIntegralHelper.listenerSlot = data -> setAvailableIntegral(this, data);
        viewModel.pointsLiveData.observe(this, new ExchangeNetStateView(this, binding.loadingView));
        viewModel.orderLiveData.observe(this, resource -> onTradeInfoResult(this, resource));
        viewModel.tradeLiveData.observe(this, resource -> onExchangeResult(this, resource));
        binding.exchangeText.setOnClickListener(new ExchangeClickHandler(this));
        // The balance and points requests come last, after every observer and the listener slot
        // are in place.
        mIntegralHelper.requestIntegral();
        viewModel.requestPoints(itemId);
    }

    /**
     * 接口兑换结果
     */
    public static final void onExchangeResult(NoteSquareExchangeActivity activity, Resource<ApiResponse<Object>> resource) {
        // INVISIBLE rather than GONE keeps the loading view's layout space when it is hidden.
        activity.binding.loadingView.setVisibility(resource.status == Resource.Status.LOADING ? View.VISIBLE : View.INVISIBLE);
        Resource.Status status = resource.status;
        if (status == Resource.Status.SUCCESS) {
            // Success needs both a body and code 0; for example, status SUCCESS with code 40014
            // goes to the failure toast with the server's msg.
            boolean ok = resource.data != null && resource.data.getCode() == 0;
            if (!ok) {
                String msg = resource.data != null ? resource.data.getMsg() : null;
                if (msg == null) {
                    msg = activity.getString(R.string.tip_note_exchange_failure);
                }
                ToastUtils.showFormatted(msg);
            } else {
                ToastUtils.showToast(activity.getString(R.string.tip_note_exchange_success_later_right), Toast.LENGTH_LONG);
                // Refreshing the balance and points state lets the page show the new state during
                // the 1800 ms before onExchangeFinished closes it.
                activity.mIntegralHelper.requestIntegral();
                activity.viewModel.requestPoints(activity.itemId);
                activity.binding.exchangeText.postDelayed(() -> onExchangeFinished(activity), 1800);
                AppUtils.broadcastNoteUpdate();
            }
        } else if (status == Resource.Status.ERROR) {
            String message = resource.message;
            ToastUtils.showFormatted(message == null ? activity.getString(R.string.tip_note_exchange_failure) : message);
        }
    }

    /**
     * 兑换成功后延时关闭页面
     */
    public static final void onExchangeFinished(NoteSquareExchangeActivity activity) {
        // Only the WATCH_VIP category sends the local "action_pay_vip_success" broadcast, and it
        // is sent before finish().
        if (activity.itemCategoryId == CategoryType.WATCH_VIP.getKey()) {
            Intent broadcastIntent = new Intent("action_pay_vip_success");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent);
        }
        activity.finish();
    }

    /**
     * 获取兑换信息回调，成功后弹出确认框
     */
    public static final void onTradeInfoResult(NoteSquareExchangeActivity activity, Resource<ApiResponse<NoteTradData>> resource) {
        activity.binding.loadingView.setVisibility(resource.status == Resource.Status.LOADING ? View.VISIBLE : View.INVISIBLE);
        Resource.Status status = resource.status;
        if (status == Resource.Status.SUCCESS) {
            boolean ok = resource.data != null && resource.data.getCode() == 0;
            if (!ok) {
                String msg = resource.data != null ? resource.data.getMsg() : null;
                if (msg == null) {
                    msg = activity.getString(R.string.tip_note_exchange_failure);
                }
                ToastUtils.showFormatted(msg);
            } else {
                if (resource.data != null) {
                    NoteTradData data = resource.data.getData();
                    // Tracking event 56810 is sent each time a successful trade-info result opens
                    // the dialog.
                    AppUtils.newEvent(56810).build().send();
                    String integral_trade_text = data.getIntegral_trade_text();
                    if (integral_trade_text == null) {
                        integral_trade_text = "";
                    }
                    // TradeConfirmListener gets both the activity and the trade data, so
                    // confirming from the dialog can act on this page.
                    DialogUtils.showStringDialog(activity, integral_trade_text, new TradeConfirmListener(activity, data));
                }
            }
        } else if (status == Resource.Status.ERROR) {
            String message = resource.message;
            ToastUtils.showFormatted(message == null ? activity.getString(R.string.tip_note_exchange_failure) : message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_square_exchange;
    }

    @Override
    public List<EventData> getTraceList() {
        // One trace entry describes this page for the base activity.
        List<EventData> items = new ArrayList<>(1);
        items.add(new EventData(56800, "productDetailsActivity", 56801));
        return items;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The helper's view model is cleared only when the page is leaving for good, not when it
        // is just moved to the background.
        if (isFinishing()) {
            ViewModelHelper viewModelHelper = mIntegralHelper;
            viewModelHelper.viewModel.onCleared();
        }
    }

    public static final void updateExchangeState(NoteSquareExchangeActivity activity, Integer codeNullable) {
        // The price is written first as the default; some status branches below overwrite it.
        activity.binding.noteNumberText.setText(String.valueOf(activity.price));
        // With a null code the content group visibility and button are left as they were, and only
        // the price, album event, cover and name are updated.
        if (codeNullable != null) {
            int code = codeNullable;
            activity.binding.contentGroup.setVisibility(View.VISIBLE);
            activity.exchangeCode = code;
            // Each branch tests a single value of code, so at most one of these blocks runs per
            // call.
            if (code == 40015) {
                // 已兑换
                activity.binding.noteNumberText.setText(activity.getString(R.string.already_exchange));
                activity.binding.noteNumberText.setTextColor(Color.parseColor("#FF571E"));
                activity.binding.noteNumberText.setCompoundDrawablesRelative(null, null, null, null);
                activity.binding.exchangeText.setEnabled(true);
                activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_normal_bg);
                activity.binding.exchangeText.setText("立即使用");
                if (activity.itemCategoryId == CategoryType.LIMIT_FREE_ALBUM.getKey()) {
                    activity.binding.exchangeText.setText("立即收听");
                }
                if (activity.itemCategoryId == CategoryType.SKIN.getKey() || activity.itemCategoryId == CategoryType.SKIN_CARD.getKey()) {
                    // Marks skin and skin-card items by setting linkType to -2 after an exchange.
                    activity.linkType = -2;
                }

            }
            if (code == 40020) {
                // 已拥有
                activity.binding.noteNumberText.setText(activity.getString(R.string.already_has_rights));
                activity.binding.noteNumberText.setTextColor(Color.parseColor("#FF571E"));
                activity.binding.noteNumberText.setCompoundDrawablesRelative(null, null, null, null);
                activity.binding.exchangeText.setEnabled(true);
                activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_normal_bg);
                activity.binding.exchangeText.setText("立即使用");
                if (activity.itemCategoryId == CategoryType.LIMIT_FREE_ALBUM.getKey()) {
                    activity.binding.exchangeText.setText("立即收听");
                }
                // Coupon categories show the already-exchanged text instead of the already-owned
                // text.
                if (activity.itemCategoryId == CategoryType.COUPON_VIP.getKey() || activity.itemCategoryId == CategoryType.COUPON_ALBUM.getKey()) {
                    activity.binding.noteNumberText.setText(activity.getString(R.string.already_exchange));
                }
                if (activity.itemCategoryId == CategoryType.SKIN.getKey() || activity.itemCategoryId == CategoryType.SKIN_CARD.getKey()) {
                    activity.linkType = -2;
                }
            }
            // The price text keeps its value here; only the button is disabled.
            if (code == 40014) {
                // 今日已兑换
                activity.binding.exchangeText.setEnabled(false);
                activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_disabled_bg);
                activity.binding.exchangeText.setText(activity.getString(R.string.today_has_exchange));
            }
            if (code == 40021) {
                // 已过期
                if (activity.itemCategoryId == CategoryType.LIMIT_FREE_ALBUM.getKey()) {
                    activity.binding.exchangeText.setEnabled(true);
                    activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_normal_bg);
                    activity.binding.exchangeText.setText("立即收听");
                    activity.binding.noteNumberText.setText(activity.getString(R.string.already_expire));
                    activity.binding.noteNumberText.setTextColor(Color.parseColor("#FF571E"));
                    activity.binding.noteNumberText.setCompoundDrawables(null, null, null, null);
                } else {
                    activity.binding.exchangeText.setEnabled(false);
                    activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_disabled_bg);
                    activity.binding.exchangeText.setText(activity.getString(R.string.already_expire));
                    activity.binding.noteNumberText.setText(activity.getString(R.string.already_expire));
                }
            }
            if (code == 40022) {
                // 已使用
                activity.binding.exchangeText.setEnabled(false);
                activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_disabled_bg);
                activity.binding.exchangeText.setText("已使用");
                activity.binding.noteNumberText.setText(activity.getString(R.string.already_exchange));
                activity.binding.noteNumberText.setTextColor(Color.parseColor("#FF571E"));
                activity.binding.noteNumberText.setCompoundDrawables(null, null, null, null);
            }

            // Any other code, for example 0, falls back to an enabled exchange button with the
            // avatar_exchange text.
            if (code != 40015 && code != 40020 && code != 40014 && code != 40021 && code != 40022) {
                activity.binding.exchangeText.setText(activity.getString(R.string.avatar_exchange));
                activity.binding.exchangeText.setEnabled(true);
                activity.binding.exchangeText.setBackgroundResource(R.drawable.btn_normal_bg);
            }
        }
        // Runs on every call, whatever the code, so each update of a limited-free album sends page
        // event 60704 again.
        if (activity.itemCategoryId == CategoryType.LIMIT_FREE_ALBUM.getKey()) {
            PageEvent.Builder eventBuilder = AppUtils.newPageEvent(60704);
            eventBuilder.putExtra("albumName", activity.linkName);
            AppUtils.appendParam(eventBuilder, "albumId", activity.linkValue);
            eventBuilder.build().send();
        }
        // The cover and name are reloaded from the intent-derived fields on each call.
        ImageLoadMarker marker = ImageLoader.getInstance();
        ((ImageLoader) marker).loadPlaceholderImage(activity, activity.imageUrl, activity.binding.coverImage);
        activity.binding.nameText.setText(activity.itemName);
    }

    /**
     * Static so the lambda in onFirstStart can pass the activity together with the balance.
     */
    public static final void setAvailableIntegral(NoteSquareExchangeActivity activity, long data) {
        activity.availableIntegral = data;
    }
}
