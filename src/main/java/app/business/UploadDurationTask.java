/*
 * Uploads a duration against today's start time in seconds; clearOnApply is false, so a successful
 * response deletes no local statistics row.
 */
package app.business;

import app.util2.DateUtils;

public class UploadDurationTask implements Runnable {

    public final long duration;
    public final UserPlayDurationBusiness owner;

    public UploadDurationTask(UserPlayDurationBusiness owner, long duration) {
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    public void run() {
        UserPlayDurationBusiness.uploadDuration(owner, duration, DateUtils.getTodayStartSeconds(), false);
    }
}
