/*
 * Relays debug log text between processes by broadcast. A process that is not the main one calls
 * sendContent, which broadcasts the text stamped with System.nanoTime(). The one receiver
 * registered by registerMain in the main process hands that text to LogDebugger.onLog. A toggle
 * broadcast sets LogDebugger.isDebugEnable instead.
 */
package com.ximalaya.ting.android.xmlog.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.util.ProcessUtils;

public class DebugEventBroadcast extends BroadcastReceiver {
   public static final String EVENT_ACTION = "DEBUG_TRACE_EVENT_ACTION";
   public static final String EVENT_TOGGLE = "DEBUG_TRACE_TOGGLE_ACTION";
   /**
    * Single shared receiver; the null check in registerMain keeps repeated calls from registering
    * a second instance.
    */
   public static DebugEventBroadcast receiver = null;
   /**
    * Stamp of the last event delivered; an intent carrying the same stamp again is skipped, so a
    * repeated delivery is not logged twice.
    */
   public long lastHandleDataTime = 0L;

   public static void registerMain(Context context) {
      if (receiver == null) {
         IntentFilter filter = new IntentFilter();
         filter.addAction(EVENT_ACTION);
         filter.addAction(EVENT_TOGGLE);
         receiver = new DebugEventBroadcast();
         context.registerReceiver(receiver, filter);
      }

   }

   public static void sendContent(Context context, String content) {
      Intent intent = new Intent(EVENT_ACTION);
      intent.putExtra("data", content);
      // The nanosecond stamp serves as the event's identity for the duplicate check in onReceive.
      intent.putExtra("time", System.nanoTime());
      context.sendBroadcast(intent);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      long time = intent.getLongExtra("time", -1L);
      String action = intent.getAction();
      if (EVENT_ACTION.equals(action)) {
         // Only the main process forwards the text; elsewhere LogDebugger.onLog would broadcast it
         // again rather than deliver it.
         if (ProcessUtils.isMainProcess(context)) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
               if (this.lastHandleDataTime != time) {
                  LogDebugger.onLog(data);
                  this.lastHandleDataTime = time;
               }
            }
         }
      } else if (EVENT_TOGGLE.equals(action)) {
         // A toggle intent without the "enable" extra turns debug output off.
         LogDebugger.isDebugEnable = intent.getBooleanExtra("enable", false);
      }

   }
}
