/*
 * View model for the rule explain screen. It holds the content and title texts filled by the rich
 * text consumers and a RichTextLoader whose cached bitmaps are recycled when the view model is
 * cleared.
 */
package app.rule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.integral.viewmodel.IntegralViewModel;

public class RuleExplainViewModel extends IntegralViewModel {

    public MutableLiveData<CharSequence> contentText;
    public MutableLiveData<CharSequence> titleText;
    public RichTextLoader richTextLoader;

    public RuleExplainViewModel(Application application) {
        super(application);
        contentText = new MutableLiveData<>();
        titleText = new MutableLiveData<>();
        richTextLoader = new RichTextLoader();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        richTextLoader.clearCache();
    }
}
