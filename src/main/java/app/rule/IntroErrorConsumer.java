/*
 * Error handler for a rule intro load: it shows the fallback HTML and clears the loading flag.
 */
package app.rule;

import android.text.Html;
import io.reactivex.functions.Consumer;

public class IntroErrorConsumer implements Consumer<Throwable> {

    public final RuleIntroViewModel viewModel;
    public final String fallbackHtml;

    public IntroErrorConsumer(RuleIntroViewModel viewModel, String fallbackHtml) {
        this.viewModel = viewModel;
        this.fallbackHtml = fallbackHtml;
    }

    @Override
    public void accept(Throwable throwable) {
        // No image getter is passed, so images in the fallback are not fetched. setValue means
        // this must run on the main thread.
        viewModel.introText.setValue(Html.fromHtml(fallbackHtml));
        viewModel.loading.setValue(false);
    }
}
