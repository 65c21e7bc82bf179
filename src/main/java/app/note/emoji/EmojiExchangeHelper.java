package app.note.emoji;

import d.o.k_2;

import app.common.util.outline.Outlines;
import app.business.UserManager;
import app.integral.base.NoteExchangeHelper;
import app.http.client.ApiClientFactory;
import app.wear.api.ExchangeApi2;
import app.integral.viewmodel.IntegralCountConsumer;
import app.integral.viewmodel.IntegralCountErrorConsumer;
import app.watch.client.ui.integral.IntegralViewModel;
import app.util2.JsonUtils;

/**
 * Emoji variant of the note exchange. refresh asks the server how many more exchanges the current
 * user can make.
 */
public class EmojiExchangeHelper extends NoteExchangeHelper {

    public EmojiExchangeHelper(k_2 owner) {
        super(owner);
    }

    @Override
    public void refresh() {
        IntegralViewModel viewModel = (IntegralViewModel) this.viewModel;
        // The result goes through IntegralCountConsumer and the failure through
        // IntegralCountErrorConsumer, both bound to this view model.
        g.a.u.b disposable = Outlines.applyDefaultOptions(ApiClientFactory.createService(ExchangeApi2.class)
                .getEmojiExchangeCount(JsonUtils.toRequestBody(UserManager.getInstance().getUserInfo().uid)))
                .n(new IntegralCountConsumer(viewModel), new IntegralCountErrorConsumer(viewModel));
        viewModel.disposables.c(disposable);
    }
}
