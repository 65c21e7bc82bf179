package app.rule;

import android.app.Application;

import d.o.p_2;

import app.resources2.TimestampViewModel;

public class RuleIntroViewModel extends TimestampViewModel {

    public final RichTextLoader richTextLoader;
    public final p_2<CharSequence> introText;
    public final p_2<Boolean> loading;

    public RuleIntroViewModel(Application application) {
        super(application);
        richTextLoader = new RichTextLoader();
        // Starts empty and loading until one of the intro consumers sets it.
        introText = new p_2<>("");
        loading = new p_2<>(true);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Recycles and drops the bitmaps cached by richTextLoader.
        richTextLoader.clearCache();
    }
}
