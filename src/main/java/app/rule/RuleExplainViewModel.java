package app.rule;

import android.app.Application;

import d.o.p_2;

import app.integral.viewmodel.IntegralViewModel;

public class RuleExplainViewModel extends IntegralViewModel {

    public p_2<CharSequence> contentText;
    public p_2<CharSequence> titleText;
    public RichTextLoader richTextLoader;

    public RuleExplainViewModel(Application application) {
        super(application);
        contentText = new p_2<>();
        titleText = new p_2<>();
        richTextLoader = new RichTextLoader();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cached rich-text bitmaps are recycled after the base cleanup runs.
        richTextLoader.clearCache();
    }
}
