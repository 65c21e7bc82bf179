package app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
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

    /** True when v is inside its window and shows a text, picture or background; a view without text at a size a finger can tap (32 px each way; texts are sized by the test's one-px-a-letter font). */
    public static boolean tappable(View v) {
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        boolean drawn = text || v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        return drawn && inWindow(v) && v.getWidth() > 0 && (text || v.getWidth() >= 32 && v.getHeight() >= 32);
    }

    /** Taps v as a user does, once it is laid out: only when it is tappable. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown to tap", tappable(v));
        v.performClick();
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
