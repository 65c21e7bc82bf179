/*
 * Dialog showing a feedback layout that closes through its close button or by itself after a
 * three-second RxJava timer. The timer starts in initViews, which BaseDialog calls from onCreate.
 * Its Disposable is kept in dismissDisposable so that dismiss can dispose it before the window
 * closes.
 */
package f.j.a.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.util2.ContextUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;

public class AutoDismissDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback_success;
    }

    @Override
    public void initViews() {
        findViewById(ViewIds.btn_feedback_success_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoDismissDialog.this.dismiss();
            }
        });
        // dismiss automatically after 3 seconds
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        // Single.timer emits once on the computation scheduler after 3 seconds; the consumer then
        // checks whether the dialog should still be dismissed.
        dismissDisposable = Single.timer(3L, unit, scheduler)
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object value) {
                        // The context casts run only when ContextUtils.isDialogInActivity accepts
                        // this dialog, and dismiss is skipped while the activity is finishing or
                        // destroyed.
                        if (ContextUtils.isDialogInActivity(AutoDismissDialog.this)) {
                            Activity activity = (Activity) ((ContextWrapper) AutoDismissDialog.this.getContext()).getBaseContext();
                            if (activity != null) {
                                if (!(activity.isFinishing())
                                        && !(activity.isDestroyed())) {
                                    dismiss();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Holds the timer subscription created in initViews; it is null until onCreate has run.
     */
    public io.reactivex.disposables.Disposable dismissDisposable;

    public AutoDismissDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // dismissDisposable goes to CommonUtils.disposeQuietly before super.dismiss() on every dismiss path.
        app.utils.CommonUtils.disposeQuietly(dismissDisposable);
        super.dismiss();
    }
}
