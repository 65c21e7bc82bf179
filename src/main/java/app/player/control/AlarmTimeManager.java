/*
 * Cancels alarms registered under a string type, through one process-wide instance that holds the
 * system AlarmManager and a map from each type to its PendingIntent. getInstance builds that
 * instance once, and cancelAlarm looks up the intent by type, cancels it and drops the entry from
 * the map.
 */
package app.player.control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Binder;
import android.util.ArrayMap;

import app.log.Logger2;

public class AlarmTimeManager {
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built instance from any
     * thread.
     */
    public static volatile AlarmTimeManager instance = null;

    public final AlarmManager alarmManager;

    public final ArrayMap<String, PendingIntent> pendingIntents;

    public AlarmTimeManager(Context context) {
        pendingIntents = new ArrayMap(4);
        // The passed context only serves to reach the alarm service and is not stored.
        Context appContext = context.getApplicationContext();
        this.alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmTimeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmTimeManager.class) {
                if (instance == null) {
                    instance = new AlarmTimeManager(context);
                }
            }
        }
        return instance;
    }

    public void cancelAlarm(String type) {
        Logger2.info("AlarmTimeManager", "delay clear");
        PendingIntent pendingIntent = this.pendingIntents.get(type);
        if (this.alarmManager == null || pendingIntent == null) {
            Logger2.error("AlarmTimeManager", "mAlarmManager|pendingIntent = null");
            return;
        }
        long identity = Binder.clearCallingIdentity();
        try {
            this.alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            Logger2.error("AlarmTimeManager", "cancel", e.getMessage());
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
        this.pendingIntents.remove(type);
    }
}
