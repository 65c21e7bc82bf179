/*
 * Wraps a BaseApproveActivity in a Runnable so that running it closes that activity through
 * finish.
 */
package app.agreement;

import com.miroria.wearkid.ui.useragreement.BaseApproveActivity;

public class ApproveFinishTask implements Runnable {

    public final BaseApproveActivity activity;

    public ApproveFinishTask(BaseApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
