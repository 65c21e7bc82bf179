/*
 * Forwards the completed task type from action_upload_success local broadcasts to the listener
 * given at construction.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

public class DailyTaskCompleteReceiver extends LocalLifecycleReceiver {

    /**
     * Set once in the constructor and used without a null check, so a non-null listener is
     * required.
     */
    public final DailyTaskCompleteListener listener;

    public DailyTaskCompleteReceiver(LifecycleOwner owner, DailyTaskCompleteListener listener) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter("action_upload_success");
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        String taskType = intent.getStringExtra("key_complete_task_type");
        // A missing or empty key_complete_task_type extra skips the callback.
        if (!TextUtils.isEmpty(taskType)) {
            listener.onTaskCompleted(taskType);
        }
    }

    public interface DailyTaskCompleteListener {

        void onTaskCompleted(String completeTaskType);

    }
}
