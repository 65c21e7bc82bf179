/*
 * Reacts to the free-play quota result by either starting the quiz at once or showing a
 * NoteExchangeDialog the user must answer. The loading indicator is hidden before any check, so it
 * goes away even for a null or data-less result. Each dialog branch dismisses the activity's
 * previous dialog of that kind and checks again that the activity is still alive before calling
 * show().
 */
package app.taldaro;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.taldaro.BaseSuperActivity;

import app.theme.z1.FreePlayQuota;
import app.log.Logger2;
import f.j.a.dialog.NoteExchangeDialog;
import androidx.lifecycle.Observer;

/**
 * 免费次数结果回调：直接答题或弹出提示框.
 */

public class FreeQuizResultObserver implements Observer {

    public final BaseSuperActivity activity;

    public FreeQuizResultObserver(BaseSuperActivity superActivity) {
        activity = superActivity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<FreePlayQuota> quotaResource = (Resource<FreePlayQuota>) o;
        activity.hideLoading();
        if (quotaResource == null || quotaResource.data == null) return;
        final FreePlayQuota data = quotaResource.data;
        Logger2.info(activity.tag, "free num", data.free_play_chance);
        if (activity.isFinishingOrDestroyed()) {
            Logger2.warn(activity.tag, "activity isFinishing");
            return;
        }

        // Branch order decides the outcome. Example with need_integral 5 and a daily total of 3:
        // free_play_chance 3 shows the first-free notice, 2 or 1 starts the quiz directly, and 0
        // shows the cost dialog for 5. A need_integral of 0 skips all dialogs whatever the counts.
        // A daily total of 0 with 0 left matches the equality branch, not the cost branch.
        if (data.need_integral == 0) {
            Logger2.info(activity.tag, "不扣音符，免费答题，不弹提示框");
            activity.onDeductAccepted();

        }

        //如果大于0，直接进入，等于0，扣音符答题
        else if (data.free_play_chance == data.today_total_free_play_chance) {
            Logger2.info(activity.tag, "今日第一次免费答题");
            if (activity.tipDialog != null) {
                activity.tipDialog.dismiss();
                activity.tipDialog = null;
            }
            activity.tipDialog = NoteExchangeDialog.create(activity, data.today_total_free_play_chance, 1);
            activity.tipDialog.listener = new FreeQuizDialogListener(activity);
            if (activity.isFinishingOrDestroyed()) {
                Logger2.warn(activity.tag, "activity isFinishing");
                return;
            }
            activity.tipDialog.show();

        } else if (data.free_play_chance > 0) {
            Logger2.info(activity.tag, "免费答题，不弹提示框");
            activity.onDeductAccepted();
        }


        //需要扣积分的情况
        else {
            Logger2.info(activity.tag, "扣音符答题提示框");
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            activity.progressDialog = NoteExchangeDialog.create(activity, data.need_integral, 0);
            activity.progressDialog.listener = new TaldaRoDialogListener(activity);
            if (activity.isFinishingOrDestroyed()) {
                Logger2.warn(activity.tag, "activity isFinishing");
                return;
            }
            activity.progressDialog.show();

        }
    }
}
