/*
 * Click listener that re-dispatches any click on its own view as a click on the given TextView, so
 * the TextView's click handler runs for both.
 */
package app.home.banner.ui;

import android.view.View;
import android.widget.TextView;

public class TextClickForwarder implements View.OnClickListener {

    public final TextView textView;

    public TextClickForwarder(ProviderHolder holder, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        this.textView.performClick();
    }
}
