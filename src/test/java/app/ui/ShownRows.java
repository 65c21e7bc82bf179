package app.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.login.QrSignIn;

/** Test helper: what the user sees of a screen, laid out with height inside the window. */
public final class ShownRows {

    /** True when v is shown, has width and height and starts inside its window. */
    public static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[1] < v.getRootView().getHeight();
    }

    /** True when the text's colour stands out from the colour behind it (luminances a third apart). */
    public static boolean readable(TextView text, int behind) {
        return Math.abs(Color.luminance(text.getCurrentTextColor()) - Color.luminance(behind)) > 0.33f;
    }

    /** The window's colour behind a screen's views. */
    public static int windowColor(Activity screen) {
        return ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
    }

    /** The list's first laid-out row the user can see (a row without height, as an empty header, is passed over). */
    public static View firstRow(RecyclerView list) throws Exception {
        View row = QrSignIn.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (inWindow(list.getChildAt(i))) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        assertNotNull("no laid-out rows inside the window", row);
        return row;
    }
}
