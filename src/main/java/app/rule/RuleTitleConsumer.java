/*
 * Posts a rendered rule title to titleText, where RuleTitleObserver shows it. postValue allows any
 * calling thread.
 */
package app.rule;

import io.reactivex.functions.Consumer;
public class RuleTitleConsumer implements Consumer<CharSequence> {

    public final RuleExplainViewModel viewModel;

    public RuleTitleConsumer(RuleExplainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CharSequence title) {
        viewModel.titleText.postValue(title);
    }
}
