/*
 * Sends debug copies of log events to a listener taken from XmLogConfig, only in debuggable
 * builds. init must run first: it keeps the application context and listener, records whether this
 * is the main process and, there, registers DebugEventBroadcast. Until then logDebugListener is
 * null and every onLog call does nothing. onLog(Builder) filters events by the debug flag and
 * type, then onLog(String) delivers directly in the main process or broadcasts the text to the
 * main process from any other.
 */
package com.ximalaya.ting.android.xmlog.debug;

import android.content.Context;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;
import com.ximalaya.ting.android.xmlog.manager.Util;
import com.ximalaya.ting.android.xmlog.manager.XmLogConfig;

import app.util.ProcessUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LogDebugger {
   public static Context context = null;
   /**
    * Starts enabled; only a toggle broadcast received in the main process, where the receiver is
    * registered, changes it.
    */
   public static boolean isDebugEnable = true;
   public static boolean isMainProcess = false;
   public static ILogDebugListener logDebugListener = null;

   public static void init(Context ctx, XmLogConfig config) {
      try {
         if (!Util.isApkInDebug(ctx)) {
            return;
         }

         if (config.getLogDebugListener() == null) {
            return;
         }

         context = ctx.getApplicationContext();
         logDebugListener = config.getLogDebugListener();
         isMainProcess = ProcessUtils.isMainProcess(ctx);
         if (isMainProcess) {
            DebugEventBroadcast.registerMain(ctx);
         }
      } finally {
         // Runs on every path, including early returns, so the config drops its listener reference
         // while LogDebugger keeps its own copy.
         config.setLogDebugListener((ILogDebugListener)null);
      }

   }

   /**
    * The string is expected to be JSON; when the upload handler has non-empty global params they
    * are added under "common", e.g. {"a":1} with params {"u":2} becomes {"a":1,"common":{"u":2}}.
    * If parsing fails, the exception is caught and the text is delivered unchanged.
    */
   public static void onLog(String reportType) {
      if (logDebugListener != null) {
         if (isMainProcess) {
            try {
               if (XmLogger.getConfig().getUploadHandler() != null) {
                  String globalParams = XmLogger.getConfig().getUploadHandler().getGlobalParams();
                  if (!TextUtils.isEmpty(globalParams)) {
                     JSONObject object = new JSONObject(reportType);
                     object.put("common", new JSONObject(globalParams));
                     reportType = object.toString();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            logDebugListener.onLog(reportType);
         } else {
            // Uses the application context saved by init; the main process delivers it through
            // DebugEventBroadcast.onReceive.
            DebugEventBroadcast.sendContent(context, reportType);
         }
      }

   }

   /**
    * Only the type is checked; subType does not affect the result.
    */
   public static boolean supportDebugType(String type, String subType) {
      List<String> supportList = Arrays.asList("ubt_web", "vtTrack");
      return supportList.contains(type);
   }

   public static void onLog(XmLogger.Builder builder) {
      if (isDebugEnable && logDebugListener != null && builder != null) {
         String subType = builder.getSubType();
         if (supportDebugType(builder.getType(), subType)) {
            onLog(builder.getDebugLog());
         }

      }
   }
}
