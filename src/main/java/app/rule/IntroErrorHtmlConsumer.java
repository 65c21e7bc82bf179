package app.rule;

import android.text.Html;

import app.resources2.TimestampViewModel;

public class IntroErrorHtmlConsumer implements g.a.w.e_2<Throwable> {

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
        // Errors are always logged, but the fallback replaces contentText only when showIntro is
        // false, as in IntroTextConsumer.
        TimestampViewModel.logThrowable(throwable);
        if (!showIntro) {
            viewModel.contentText.i(Html.fromHtml(fallbackHtml));
        }
    }
}
