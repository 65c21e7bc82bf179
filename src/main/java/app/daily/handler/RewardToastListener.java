/*
 * Pushes each integral change to AppUtils as the broadcast total, narrowing the long value to an
 * int.
 */
package app.daily.handler;

import app.text.AppUtils;
import app.integral.IntegralListener;

public class RewardToastListener implements IntegralListener {

    public RewardToastListener(SignInTask task) {
    }

    @Override
    public void onIntegralChanged(long integral) {
        // The cast keeps only the low 32 bits, so a total above Integer.MAX_VALUE wraps around.
        AppUtils.broadcastTotalNoteNumber((int) integral);
    }
}
