package app.rule;

import app.text2.TextHelper;

/**
 * 富文本加载成功，更新数据
 *
 */
public class IntroSuccessConsumer implements g.a.w.e_2<CharSequence> {

    public final RuleIntroViewModel viewModel;

    public IntroSuccessConsumer(RuleIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CharSequence text) {
        // Sets the text with doubled newlines trimmed, then ends loading.
        viewModel.introText.k(TextHelper.trimDoubleNewlines(text));
        viewModel.loading.k(false);
    }
}
