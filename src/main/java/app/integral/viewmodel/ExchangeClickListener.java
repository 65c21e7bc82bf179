/*
 * Handles taps on the panel's exchange button. When the panel holds a complete ratio and the shown
 * note count reaches the required amount, it opens a confirmation dialog, unless DialogUtils
 * already lists a dialog. Confirming closes the dialog. For a logged-in user it then subscribes
 * the view model to the exchange request and keeps the Disposable in the view model's disposables.
 * A logged-out user gets an error posted to exchangeResultData instead. Each dialog button also
 * sends its own numeric code through AppUtils.sendRequestType2. A tap that fails the check is only
 * logged.
 */
package app.integral.viewmodel;

import android.app.Dialog;
import android.view.View;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;

import f.j.a.dialog.NoteExchangeRewardDialog;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralExchangeApi;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.util2.JsonUtils;

public class ExchangeClickListener implements View.OnClickListener {

    public final ExchangePanel panel;

    public ExchangeClickListener(ExchangePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // hasExchangeRatio runs first, so index 0 is never null when parsed. With ratio "200:2",
        // 250 shown notes pass (250 >= 200) and open the dialog, while 150 only reaches the log
        // branch.
        if (panel.hasExchangeRatio() && panel.getIntegral() >= JsonUtils.parseInt(panel.exchangeRatioParts[0])) {
            BaseActivity activity = panel.activity;
            String[] ratioParts = panel.exchangeRatioParts;
            OnButtonClickListener listener = new OnButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                    AppUtils.sendRequestType2(18897);
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    IntegralViewModel viewModel = panel.viewModel;
                    if (!UserSession.getInstance().isLogin()) {
                        // The empty message makes ExchangeProgressObserver fall back to the
                        // default failure text.
                        viewModel.exchangeResultData.postValue(Resource.error(""));
                    } else {
                        io.reactivex.disposables.Disposable disposable = viewModel.subscribeExchange(ApiClientFactory.create(IntegralExchangeApi.class)
                                .exchangeIntegralToExp(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)));
                        // The subscription is kept with the view model's other disposables rather
                        // than dropped.
                        viewModel.disposables.add(disposable);
                    }
                    AppUtils.sendRequestType2(18896);
                }
            };
            // 已有弹窗显示时不再弹出
            if (DialogUtils.dialogs.size() == 0) {
                NoteExchangeRewardDialog rewardDialog = new NoteExchangeRewardDialog(activity);
                // The dialog receives the whole ratio array, read when this tap happens.
                rewardDialog.descParams = ratioParts;
                rewardDialog.listener = listener;
                rewardDialog.show();
                DialogUtils.register(rewardDialog);
            }
        } else {
            Logger2.info("NoteExchangeExperienceHandler", "note size no enough to exchange");
        }
    }
}
