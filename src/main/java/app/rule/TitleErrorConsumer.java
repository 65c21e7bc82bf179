package app.rule;

import android.text.Html;

import app.resources2.TimestampViewModel;

public class TitleErrorConsumer implements g.a.w.e_2<Throwable> {

    public final RuleExplainViewModel viewModel;
    public final String fallbackHtml;

    public TitleErrorConsumer(RuleExplainViewModel viewModel, String fallbackHtml) {
        this.viewModel = viewModel;
        this.fallbackHtml = fallbackHtml;
    }

    @Override
    public void accept(Throwable throwable) {
        // After logging, the raw fallback HTML is shown as the title, without its images.
        TimestampViewModel.logThrowable(throwable);
        viewModel.titleText.i(Html.fromHtml(fallbackHtml));
    }
}
