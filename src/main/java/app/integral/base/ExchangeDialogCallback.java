/*
 * Button handler for the emoji exchange confirmation dialog: the left button dismisses it and the
 * right button starts the exchange through the helper's IntegralViewModel. A logged-out user
 * instead gets an error posted to exchangeResultData, which ExchangeResultObserver watches.
 */
package app.integral.base;

import android.app.Dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.business.UserSession;
import app.note.emoji.EmojiExchangeHelper;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralExchangeApi;
import app.integral.viewmodel.IntegralViewModel;
import app.barrage.widget.DialogUtils;
import app.util2.JsonUtils;
import app.util2.ToastUtils;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;

public class ExchangeDialogCallback implements OnButtonClickListener {

    public final NoteExchangeHelper helper;
    public final Object payload;

    public ExchangeDialogCallback(NoteExchangeHelper helper, Object payload) {
        this.helper = helper;
        this.payload = payload;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        DialogUtils.dismiss(dialog);
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // Rejects a second tap while the view model reports a request in progress.
        if (((IntegralViewModel) helper.viewModel).isLoading()) {
            ToastUtils.showShort(R.string.tip_please_wait);
            return;
        }
        // This cast requires the helper to be an EmojiExchangeHelper.
        IntegralViewModel viewModel = (IntegralViewModel) ((EmojiExchangeHelper) helper).viewModel;
        // payload must be a Long emoji id; it is unboxed, so a null payload fails here.
        long emojiId = (Long) payload;
        if (!UserSession.getInstance().isLogin()) {
            // The empty message makes ExchangeResultObserver fall back to its default failure
            // text.
            viewModel.exchangeResultData.postValue(Resource.error(""));
        } else {
            // The session uid string is converted to a long for the API call.
            io.reactivex.disposables.Disposable disposable = viewModel.subscribeExchange(ApiClientFactory.createService(IntegralExchangeApi.class)
                    .exchangeEmoji(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), emojiId));
            viewModel.disposables.add(disposable);
        }
    }
}
