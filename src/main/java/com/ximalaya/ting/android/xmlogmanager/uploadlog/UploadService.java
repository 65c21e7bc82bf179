/*
 * JobScheduler entry point that runs LogUploadHandler.jobScheduleAction on job start and returns
 * false from both callbacks, so the job counts as finished and is not rescheduled on stop.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

@TargetApi(value=21)
public class UploadService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUploadHandler.jobScheduleAction();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

}
