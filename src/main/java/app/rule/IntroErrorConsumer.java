package app.rule;

import android.text.Html;

public class IntroErrorConsumer implements g.a.w.e_2<Throwable> {

    public final RuleIntroViewModel viewModel;
    public final String fallbackHtml;

    public IntroErrorConsumer(RuleIntroViewModel viewModel, String fallbackHtml) {
        this.viewModel = viewModel;
        this.fallbackHtml = fallbackHtml;
    }

    @Override
    public void accept(Throwable throwable) {
        // On failure the fallback HTML is parsed without an image getter, and loading still ends.
        viewModel.introText.k(Html.fromHtml(fallbackHtml));
        viewModel.loading.k(false);
    }
}
