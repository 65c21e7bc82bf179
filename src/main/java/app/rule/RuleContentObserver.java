/*
 * Observes rule content text for the explain screen. The first non-empty value flips
 * activity.tabsReady and swaps the decorative view for the rule views. Every non-empty value is
 * set as the exchange title.
 */
package app.rule;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.ui.rule.RuleExplainActivityBase;

import androidx.lifecycle.Observer;

import app.ui.binding.MyNoteBaseBinding;

public class RuleContentObserver implements Observer {

    public final RuleExplainActivityBase activity;

    public RuleContentObserver(RuleExplainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        CharSequence text = (CharSequence) o;
        // Null or empty text is ignored, so the rule views stay hidden until real content arrives.
        if (!TextUtils.isEmpty(text)) {
            // tabsReady makes the view switch happen once, even when the text changes again.
            if (!activity.tabsReady) {
                activity.tabsReady = true;
                MyNoteBaseBinding binding = (MyNoteBaseBinding) activity.binding;
                binding.decorateView.setVisibility(View.INVISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.exchangeText.setVisibility(View.VISIBLE);
                binding.myExperience.setVisibility(View.VISIBLE);
                binding.awardBg.setVisibility(View.VISIBLE);
                binding.awardLayout.setVisibility(View.VISIBLE);
                binding.noteBinding.rootLayout.setVisibility(View.VISIBLE);
            }

            ((MyNoteBaseBinding) activity.binding).exchangeTitle.setText(text);
        }
    }
}
