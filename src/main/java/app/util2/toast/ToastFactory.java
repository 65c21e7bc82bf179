package app.util2.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds a toast whose view is a LinearLayout holding the message TextView, the shape ToastUtils
 * centres the text in.
 */
public class ToastFactory {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(0xCC333333);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setTextColor(Color.WHITE);
        message.setPadding(24, 12, 24, 12);
        message.setText(text);
        layout.addView(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }
}
