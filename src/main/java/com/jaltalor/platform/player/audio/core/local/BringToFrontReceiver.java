/*
 * Answers a custom bring-to-front broadcast by finding this app's first listed running task and
 * relaunching that task's top activity class with SINGLE_TOP and NEW_TASK, so the app's current
 * screen comes forward instead of a fresh launch.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class BringToFrontReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.jaltalor.chiemy.action.BringToFront")) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks lists up to 100 tasks, most recent first, and the first task topped
            // by this package wins.
            for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
                if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                    try {
                        Intent activityIn = new Intent(context, Class.forName(task.topActivity.getClassName()));
                        activityIn.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(activityIn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }
}
