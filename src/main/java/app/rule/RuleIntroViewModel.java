/*
 * View model for a rule intro. introText starts empty and loading starts true until
 * IntroSuccessConsumer or IntroErrorConsumer sets it false. The loader's bitmaps are recycled in
 * onCleared.
 */
package app.rule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;

public class RuleIntroViewModel extends TimestampViewModel {

    public final RichTextLoader richTextLoader;
    public final MutableLiveData<CharSequence> introText;
    public final MutableLiveData<Boolean> loading;

    public RuleIntroViewModel(Application application) {
        super(application);
        richTextLoader = new RichTextLoader();
        introText = new MutableLiveData<>("");
        loading = new MutableLiveData<>(true);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        richTextLoader.clearCache();
    }
}
