package app.rule;

public class IntroTextConsumer implements g.a.w.e_2<CharSequence> {

    public final RuleExplainViewModel viewModel;
    public final boolean showIntro;

    public IntroTextConsumer(RuleExplainViewModel viewModel, boolean showIntro) {
        this.viewModel = viewModel;
        this.showIntro = showIntro;
    }

    @Override
    public void accept(CharSequence text) {
        // Text for showIntro true is dropped; only false updates contentText.
        if (!showIntro) {
            viewModel.contentText.i(text);
        }
    }
}
