package app.business;

import android.content.Intent;

import app.home.model.PlayDurationReward;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.text.AppUtils;

/**
 * Success callback for stay-time uploads. A positive integral reward goes to
 * AppUtils.broadcastNotePlus. Positive experience is sent as a local action_experience_plus
 * broadcast with the amount under key_experience. The final log records the uploaded duration and
 * the clearOnApply and time values from uploadDuration, which are kept here only for that log.
 */
public class UserPlayDurationRewardConsumer implements io.reactivex.functions.Consumer {

    public final long duration;
    public final boolean resetFlag;
    public final long resetTime;

    public UserPlayDurationRewardConsumer(UserPlayDurationBusiness owner, long duration, boolean resetFlag, long resetTime) {
        this.duration = duration;
        this.resetFlag = resetFlag;
        this.resetTime = resetTime;
    }

    @Override
    public void accept(Object value) {
        PlayDurationReward reward = (PlayDurationReward) value;
        Logger2.info("UserPlayDurationBusiness", "userPlayDuration reward = " + reward);
        // A zero or negative amount sends no broadcast for that part.
        if (reward != null) {
            if (reward.getReceive_integral() > 0) {
                AppUtils.broadcastNotePlus(reward.getReceive_integral());
            }
            if (reward.getReceive_exp() > 0) {
                int exp = reward.getReceive_exp();
                Intent intent = new Intent("action_experience_plus");
                intent.putExtra("key_experience", exp);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
            }
        }
        Logger2.info("UserPlayDurationBusiness", "upload userPlayDuration, upload duration = " + this.duration + ", isReset = " + this.resetFlag + ", resetTime = " + this.resetTime);
    }
};
