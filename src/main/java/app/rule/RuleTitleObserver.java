/*
 * Shows each non-empty title from titleText in the experience title view. Null or empty values are
 * ignored, so the last title stays visible.
 */
package app.rule;

import android.text.TextUtils;

import com.miroria.wearkid.ui.rule.RuleExplainActivityBase;

import androidx.lifecycle.Observer;

import app.ui.binding.MyNoteBaseBinding;

public class RuleTitleObserver implements Observer {

    public final RuleExplainActivityBase activity;

    public RuleTitleObserver(RuleExplainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        CharSequence text = (CharSequence) o;
        if (!TextUtils.isEmpty(text)) {
            ((MyNoteBaseBinding) activity.binding).experienceTitle.setText(text);
        }
    }
}
