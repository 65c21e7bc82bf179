/*
 * Shows a rich-text rule intro passed in the launching Intent. startWithIntro stores an empty
 * title and the intro text as extras. onCreate finishes at once if the intro is null or empty;
 * otherwise it binds the RuleIntroViewModel and starts an Rx load of the rich text into the cache
 * directory, with success and error consumers that update the view model. onFirstStart sets the
 * title and makes the message text scrollable.
 */
package com.miroria.wearkid.ui.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import app.ui.binding.BaseTextLoadingBinding;
import app.log.Logger2;
import app.rule.IntroErrorConsumer;
import app.rule.IntroSuccessConsumer;
import app.rule.RuleIntroViewModel;

public class LocalRuleActivity extends BaseMVVMActivity {

    private static final String STR_TITLE = "arg_title";
    private static final String STR_RICH_INTRO = "arg_rich_intro";

    /**
     * Accepts any Context. The title extra is always empty from here, so a screen started this way
     * shows a blank title.
     */
    public static void startWithIntro(Context activity, String richIntro) {
        Intent intent = new Intent(activity, LocalRuleActivity.class);
        intent.putExtra(STR_TITLE, "");
        intent.putExtra(STR_RICH_INTRO, richIntro);
        activity.startActivity(intent);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RuleIntroViewModel.class);
    }

    @Override
    public void onFirstStart() {
        Intent intent = getIntent();
        // A null or empty title becomes "". The message view gets a ScrollingMovementMethod so
        // long text scrolls inside the TextView itself.
        String title = intent.getStringExtra(STR_TITLE);
        ((BaseTextLoadingBinding) binding).setText(TextUtils.isEmpty(title) ? "" : title);
        ((BaseTextLoadingBinding) binding).messageText.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        String richIntro = intent.getStringExtra(STR_RICH_INTRO);
        // Returning right after finish() skips binding and loading, so no subscription is ever
        // made for an empty intro.
        if (TextUtils.isEmpty(richIntro)) {
            Logger2.error("LocalRuleActivity", "rich intro is empty");
            finish();
            return;
        }

        ((BaseTextLoadingBinding) binding).setViewModel((RuleIntroViewModel) viewModel);
        ((BaseTextLoadingBinding) binding).setLifecycleOwner(this);

        // Load the rich intro using the horizontal padding of the message view
        RuleIntroViewModel introViewModel = (RuleIntroViewModel) viewModel;
        int paddingLeft = ((BaseTextLoadingBinding) binding).messageText.getPaddingLeft();
        // The loader receives the summed horizontal padding, for example 16 px left plus 16 px
        // right gives 32.
        int horizontalPadding = ((BaseTextLoadingBinding) binding).messageText.getPaddingRight() + paddingLeft;
        io.reactivex.disposables.Disposable disposable = introViewModel.richTextLoader.loadRichText(richIntro, introViewModel.getApplication().getCacheDir().getAbsolutePath(), horizontalPadding)
                .subscribe(new IntroSuccessConsumer(introViewModel), new IntroErrorConsumer(introViewModel, richIntro));
        // The subscription is kept in the view model's disposables collection rather than held by
        // the activity.
        introViewModel.disposables.add(disposable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_rule;
    }
}
