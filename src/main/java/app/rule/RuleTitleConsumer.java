package app.rule;

/**
 * Used by RuleTabClickListener for the exchange rule text.
 */
public class RuleTitleConsumer implements g.a.w.e_2<CharSequence> {

    public final RuleExplainViewModel viewModel;

    public RuleTitleConsumer(RuleExplainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CharSequence title) {
        viewModel.titleText.i(title);
    }
}
