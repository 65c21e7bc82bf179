/*
 * Shows one toast at a time: each new toast cancels the one still on screen, and the message text
 * is centered inside the toast's layout.
 */
package app.util2;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.toast.ToastFactory;

public class ToastUtils {

    /**
     * Read once when the class loads, so ContextUtils.setAppContext must run before ToastUtils is
     * first used, and that context must be an Application.
     */
    public static Application app = (Application) ContextUtils.appContext;
    public static Toast currentToast;

    public static void showShort(int message) {
        // message is a string resource id.
        showToast(app.getResources().getText(message), Toast.LENGTH_SHORT);
    }

    public static void showLong(int message) {
        showToast(app.getResources().getText(message), Toast.LENGTH_LONG);
    }

    public static void showFormatted(String format, Object... args) {
        showToast(String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text, int duration) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
        try {
            currentToast = ToastFactory.makeText(app, text, duration);
            // A toast view that is not a LinearLayout fails this cast, so no toast is shown. If
            // its first child is neither a TextView nor a LinearLayout holding one, the toast is
            // still shown but not centered.
            LinearLayout ll = (LinearLayout) currentToast.getView();
            View view = ll.getChildAt(0);
            if (view instanceof TextView) {
                ((TextView) view).setGravity(Gravity.CENTER);
                currentToast.setText(text);
            } else if (view instanceof LinearLayout) {
                View view2 = ((LinearLayout) view).getChildAt(0);
                if (view2 instanceof TextView) {
                    ((TextView) view2).setGravity(Gravity.CENTER);
                    currentToast.setText(text);
                }
            }
            currentToast.show();
        } catch (Exception e) {
            // Failures are only printed; the previous toast is already cancelled at this point.
            e.printStackTrace();
        }
    }
}
