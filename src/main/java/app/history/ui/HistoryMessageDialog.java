/*
 * Confirmation dialog whose message is built from three text parts by AppUtils.buildTwoColorText,
 * with the same color resource passed for both colors. The left button reads the cancel string and
 * the right one the sure string.
 */
package app.history.ui;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.miroria.wearkid.pro.R;

import f.j.a.dialog.NoteExchangeDialog;
import app.text.AppUtils;

public class HistoryMessageDialog extends NoteExchangeDialog {
    public final String part1;
    public final String part2;
    public final String part3;

    public HistoryMessageDialog(@NonNull final Context context, final String part1, final String part2, final String part3) {
        super(context);
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
    }

    @Override
    public String getLeftButtonText() {
        return getContext().getString(R.string.dialog_text_cancel);
    }

    @Override
    public String getRightButtonText() {
        return getContext().getString(R.string.dialog_text_sure);
    }

    @Override
    public void updateMessage() {
        // The scrolling movement method lets a message longer than the tip view scroll inside it,
        // and the text is centered.
        tipView.setMovementMethod(new ScrollingMovementMethod());
        tipView.setText(AppUtils.buildTwoColorText(context,
                part1, part2, part3, R.color.color_636363, R.color.color_636363));
        tipView.setGravity(Gravity.CENTER);
    }
}
