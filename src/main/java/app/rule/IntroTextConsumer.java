/*
 * Success handler for a rule content load on the explain screen. It posts the text to contentText
 * only when showIntro is false and otherwise drops it.
 */
package app.rule;

import io.reactivex.functions.Consumer;
public class IntroTextConsumer implements Consumer<CharSequence> {

    public final RuleExplainViewModel viewModel;
    public final boolean showIntro;

    public IntroTextConsumer(RuleExplainViewModel viewModel, boolean showIntro) {
        this.viewModel = viewModel;
        this.showIntro = showIntro;
    }

    @Override
    public void accept(CharSequence text) {
        if (!showIntro) {
            viewModel.contentText.postValue(text);
        }
    }
}
