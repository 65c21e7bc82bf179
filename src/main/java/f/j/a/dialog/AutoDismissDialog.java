package f.j.a.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.util2.ContextUtils;

import g.a.m_2;
import g.a.x.e.d.o_2;

import java.util.concurrent.TimeUnit;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Closes from its button, or 3 seconds after initViews().
 */
public class AutoDismissDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return LayoutIds.dialog_feedback_success;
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
        m_2 scheduler = g.a.z.a.a_4;
        g.a.x.b.b.a(unit, "unit is null");
        g.a.x.b.b.a(scheduler, "scheduler is null");
        // The timer starts in initViews(), which runs on first show, not at construction.
        dismissDisposable = new o_2(3L, unit, scheduler)
                .n(new g.a.w.e_2() {
                    @Override
                    public void accept(Object value) {
                        // Dismisses only when the dialog sits in an Activity that is neither
                        // finishing nor destroyed. The wrapper's base context is cast to that
                        // Activity.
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
                }, g.a.x.b.a.d);
    }

    /**
     * Set only in initViews(), so it is null until then.
     */
    public g.a.u.b dismissDisposable;

    public AutoDismissDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // dismissDisposable goes to d.x.u.m before super.dismiss() on every dismiss path.
        d.x.u.m(dismissDisposable);
        super.dismiss();
    }
}
