/*
 * Error handler for the title load started by RuleTabClickListener. It logs the error and posts
 * the fallback HTML to titleText, parsed without image loading, so a title still appears.
 */
package app.rule;

import android.text.Html;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class TitleErrorConsumer implements Consumer<Throwable> {

    public final RuleExplainViewModel viewModel;
    public final String fallbackHtml;

    public TitleErrorConsumer(RuleExplainViewModel viewModel, String fallbackHtml) {
        this.viewModel = viewModel;
        this.fallbackHtml = fallbackHtml;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.titleText.postValue(Html.fromHtml(fallbackHtml));
    }
}
