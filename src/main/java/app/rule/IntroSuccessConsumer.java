/*
 * Success handler for a rule intro load. It stores the text with doubled newlines trimmed and
 * clears loading, as the counterpart of IntroErrorConsumer.
 */
package app.rule;

import app.text2.TextHelper;
import io.reactivex.functions.Consumer;

/**
 * 富文本加载成功，更新数据
 *
 */
public class IntroSuccessConsumer implements Consumer<CharSequence> {

    public final RuleIntroViewModel viewModel;

    public IntroSuccessConsumer(RuleIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CharSequence text) {
        viewModel.introText.setValue(TextHelper.trimDoubleNewlines(text));
        viewModel.loading.setValue(false);
    }
}
