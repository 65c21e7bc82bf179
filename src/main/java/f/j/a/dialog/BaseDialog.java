/*
 * Base for full-screen, transparent, cancelable dialogs. The constructor inflates the layout from
 * getLayoutId at once. onCreate runs when the dialog is first created or shown: it sets the
 * content top margin from an AppCompat action bar, sizes the window, lets a tap on the content
 * view dismiss when a subclass opts in, and calls initViews last. Subclasses therefore set their
 * fields in their constructors, read them in initViews, and report button presses through the
 * shared OnButtonClickListener.
 */
package f.j.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.miroria.wearkid.pro.R;

abstract public class BaseDialog extends Dialog {
    /**
     * Optional receiver for left and right button presses; subclasses check it for null before
     * calling it.
     */
    public OnButtonClickListener listener;
    /**
     * Context given at construction, stored after the layout is set; onCreate casts it when it is
     * an AppCompatActivity.
     */
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.FullDialog);
        init(context);
    }

    /**
     * setContentView runs inside the superclass constructor chain, so getLayoutId is called before
     * any subclass field is assigned and must not depend on those fields.
     */
    private void init(Context context) {
        setContentView(getLayoutId());
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context instanceof AppCompatActivity) {
            if (getWindow() != null) {
                AppCompatActivity activity = (AppCompatActivity) context;
                androidx.appcompat.app.ActionBar topBar = activity.getSupportActionBar();
                if (topBar != null) {
                    View content = getWindow().getDecorView().findViewById(android.R.id.content);
                    if (content != null) {
                        ViewGroup.LayoutParams lp = content.getLayoutParams();
                        // The topMargin becomes two-thirds of topBar.getHeight(), truncated: 90 gives 60.
                        // This applies only with an AppCompatActivity context.
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) (topBar.getHeight() / 1.5f);
                            content.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
        // Back press and touches outside the window cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is stretched to MATCH_PARENT in both directions and centered, on a
            // transparent background.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            if (shouldDismissOnTapOutside()) {
                // With the opt-in, a click that reaches the content view dismisses the dialog.
                View view = window.getDecorView().findViewById(android.R.id.content);
                view.setOnClickListener(new DismissClickListener(this));
            }
        }
        // initViews runs last, after the window is configured and after the subclass constructor
        // has finished.
        initViews();
    }

    /**
     * X position of the last ACTION_DOWN, read on ACTION_UP for the swipe test.
     */
    public int downX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only on API 19 and below, a rightward swipe of at least 100 px dismisses: down at x 50
        // and up at x 170 give deltaX 120. The event is still passed on to the superclass.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    int deltaX = (int) event.getX() - downX;
                    if (deltaX >= 100) {
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // Any exception from the superclass update is printed and dropped, not propagated.
        try {
            super.onWindowAttributesChanged(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initViews();

    /**
     * Defaults to false; a subclass returns true to make a tap on the content view dismiss.
     */
    public boolean shouldDismissOnTapOutside() {
        return false;
    }

    /**
     * Called from the constructor before subclass fields are set, so it should return a constant
     * layout id.
     */
    public abstract int getLayoutId();


    /**
     * Same as the one-argument constructor, but with a theme chosen by the caller instead of
     * R.style.FullDialog.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Subclasses map their two buttons to these callbacks and pass the dialog itself.
     */
    public interface OnButtonClickListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }


    @Override
    public void show() {
        super.show();
        // On API 24 and up the attributes are written back after show. The forward-navigation bit
        // is set and then removed only when it was absent, so softInputMode keeps its value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getWindow() != null) {
                boolean added = false;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                if ((lp.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION) == 0) {
                    lp.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;
                    added = true;
                }
                if (added) {
                    lp.softInputMode = lp.softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;
                }
                getWindow().setAttributes(lp);
            }
        }
    }
}
