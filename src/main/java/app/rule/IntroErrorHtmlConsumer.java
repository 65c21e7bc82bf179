/*
 * Error handler for a rule content load on the explain screen. It always logs the error, but posts
 * the fallback HTML to contentText only when showIntro is false.
 */
package app.rule;

import android.text.Html;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class IntroErrorHtmlConsumer implements Consumer<Throwable> {

    public final RuleExplainViewModel viewModel;
    public final boolean showIntro;
    public final String fallbackHtml;

    public IntroErrorHtmlConsumer(RuleExplainViewModel viewModel, boolean showIntro,
                                  String fallbackHtml) {
        this.viewModel = viewModel;
        this.showIntro = showIntro;
        this.fallbackHtml = fallbackHtml;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        if (!showIntro) {
            // postValue lets this run on any thread. The fallback is parsed without an image
            // getter, so its images are not loaded.
            viewModel.contentText.postValue(Html.fromHtml(fallbackHtml));
        }
    }
}
