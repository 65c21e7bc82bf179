/*
 * Emoji variant of NoteExchangeHelper whose refresh reloads how many exchanges remain for the
 * current user.
 */
package app.note.emoji;

import androidx.lifecycle.LifecycleOwner;

import app.text.AppUtils;
import app.business.UserSession;
import app.integral.base.NoteExchangeHelper;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralExchangeApi;
import app.integral.viewmodel.IntegralCountConsumer;
import app.integral.viewmodel.IntegralCountErrorConsumer;
import app.integral.viewmodel.IntegralViewModel;
import app.util2.JsonUtils;
import io.reactivex.disposables.Disposable;

public class EmojiExchangeHelper extends NoteExchangeHelper {

    public EmojiExchangeHelper(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void refresh() {
        IntegralViewModel viewModel = (IntegralViewModel) this.viewModel;
        // Needs a logged-in user for the uid. Results go to IntegralCountConsumer and errors to
        // IntegralCountErrorConsumer, both bound to this view model, and the subscription is added
        // to its disposables.
        Disposable disposable = AppUtils.applyDefaultOptions(ApiClientFactory.createService(IntegralExchangeApi.class)
                .getEmojiExchangeCount(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)))
                .subscribe(new IntegralCountConsumer(viewModel), new IntegralCountErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
    }
}
