/*
 * Handles the two buttons of the exchange confirmation dialog for an order that has already been
 * created. The left button sends an analytics event and dismisses the dialog. The right button
 * sends another event with the commodity type and dismisses the dialog. If the order carries a
 * trade number, it then confirms the order with the user id and device UUID, reporting loading,
 * success and failure into NoteSquareViewModel's tradeLiveData.
 */
package app.exchange.vm;

import android.app.Dialog;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.noteSquare.NoteSquareExchangeActivity;

import app.text.AppUtils;
import f.j.a.dialog.BaseDialog;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralTradeApi;
import app.home.model.ApiResponse;
import app.note.trade.NoteTradData;
import app.util2.DeviceUtils;
import app.analytics.PageEvent;

import io.reactivex.disposables.Disposable;

public final class TradeConfirmListener implements BaseDialog.OnButtonClickListener {
    public final NoteSquareExchangeActivity activity;
    /**
     * The order returned by the create request; its trade number is what the confirm request
     * sends.
     */
    public final NoteTradData tradeInfo;

    public TradeConfirmListener(NoteSquareExchangeActivity activity, NoteTradData tradeInfo) {
        this.activity = activity;
        this.tradeInfo = tradeInfo;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        AppUtils.sendEvent(56812);
        // Dismissal is guarded because the dialog may be null, while the event is sent either way.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        PageEvent.Builder builder = AppUtils.newEventBuilder(56811);
        builder.putExtra("commodityType", String.valueOf(activity.itemCategoryId));
        builder.build().send();
        if (dialog != null) dialog.dismiss();
        String tradeNo = tradeInfo.getIntegral_trade_no();
        // Without a trade number nothing is sent and the dialog just closes, so the tap has no
        // further effect.
        if (tradeNo != null) {
            // confirm the order created before the dialog was shown
            NoteSquareViewModel viewModel = (NoteSquareViewModel) activity.viewModel;
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            Disposable disposable = AppUtils.applyDefaultOptions(
                    ApiClientFactory.createService(IntegralTradeApi.class).confirmIntegralTransaction(
                            userInfo.uid, tradeNo, DeviceUtils.getUuid())
                            .doOnSubscribe(subscription -> NoteSquareViewModel.onTradeLoading(viewModel, subscription))
            ).subscribe(apiResponse -> NoteSquareViewModel.onTradeSuccess(viewModel, (ApiResponse) apiResponse),
                    throwable -> NoteSquareViewModel.onTradeError(viewModel, (Throwable) throwable));
            // Kept with the view model's other subscriptions, in the same way as the order
            // request.
            viewModel.disposables.add(disposable);
        }
    }
}
