/*
 * Merges the trigger key sets of all processes and tells each process to reload them, driven by
 * one broadcast with two types. Type 10 makes each receiving process write its three key sets to
 * TriggerMmkv under names ending in its pid. The process whose pid matches key_pid then merges all
 * such entries into three global JSON lists and broadcasts type 11, on which each receiving
 * process reloads its keys. All of this work runs on new threads.
 */
package com.ximalaya.ting.android.xmlymmkv.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.google.gson.Gson;

import mmkv.trigger.TriggerMmkv;
import mmkv.trigger.TriggerKeyManager;

import java.util.HashSet;

public class GlobalRefreshBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("XmMMKV_RefreshBroadCast", "onReceive");
        // onReceive returns right away; the task finishes afterwards on its own thread.
        new Thread(new RefreshDispatchTask(context, intent)).start();

    }

    public class RefreshDispatchTask implements Runnable {

        public Context context;

        public Intent intent;

        public RefreshDispatchTask(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {

            // A missing type reads as 0, which matches neither branch, so nothing happens.
            int type = intent.getIntExtra("GLOBAL_REFRESH_TYE", 0);
            Log.i("XmMMKV_RefreshBroadCast", "Type: " + type);
            // 保存本进程的key
            if (10 == type) {
                // The current process id, used as the suffix of all three key names.
                int uid = Process.myPid();
                // Names and sets are paired as written: key_save takes deleteKeys, key_delete
                // takes updateKeys and key_update takes pendingKeys.
                TriggerMmkv.getInstance(context).saveTriggerKeys("key_save" + uid, TriggerKeyManager.deleteKeys);
                TriggerMmkv.getInstance(context).saveTriggerKeys("key_delete" + uid, TriggerKeyManager.updateKeys);
                TriggerMmkv.getInstance(context).saveTriggerKeys("key_update" + uid, TriggerKeyManager.pendingKeys);

                // 目标进程负责合并各进程的key
                int pid = intent.getIntExtra("key_pid", uid);
                if (pid == uid) {
                    new Thread(new KeyRefreshTask(context)).start();
                }

            } else if (11 == type) {
                TriggerKeyManager.loadKeys(context, 0);
                Log.i("XmMMKV_RefreshBroadCast", "UID: " + Process.myPid() + "   save:" + TriggerKeyManager.saveKeys.toString());
            }
        }
    }

    public class KeyRefreshTask implements Runnable {

        public Context context;

        public TriggerMmkv kvManager;

        public KeyRefreshTask(Context context) {
            this.context = context;
            kvManager = TriggerMmkv.getInstance(context);
        }

        @Override
        public void run() {
            try {
                // Waits 15 ms before reading. Per-process writes made after the local keys are
                // read below are left out of this merge.
                Thread.sleep(15);
            } catch (Exception e) {
                Log.e("XmMMKV_RefreshBroadCast", e.getMessage());
            }
            kvManager.globalStore.remove("key_save");
            kvManager.globalStore.remove("key_delete");
            kvManager.globalStore.remove("key_update");

            // 合并各进程保存的key
            String[] keys = kvManager.localStore.mmkv.allKeys();
            HashSet saveKeys = new HashSet();
            HashSet deleteKeys = new HashSet();
            HashSet updateKeys = new HashSet();

            // Union by name prefix: key_save100 holding [a] and key_save200 holding [b] give
            // key_save [a, b] in the global store, in no fixed order.
            for (String key : keys) {
                if (key.startsWith("key_save")) {
                    saveKeys.addAll(kvManager.getTriggerLocalKeys(key));
                }
                if (key.startsWith("key_delete")) {
                    deleteKeys.addAll(kvManager.getTriggerLocalKeys(key));
                }
                if (key.startsWith("key_update")) {
                    updateKeys.addAll(kvManager.getTriggerLocalKeys(key));
                }
            }
            kvManager.globalStore.put("key_save", new Gson().toJson(saveKeys));
            kvManager.globalStore.put("key_delete", new Gson().toJson(deleteKeys));
            kvManager.globalStore.put("key_update", new Gson().toJson(updateKeys));
            // 通知各进程重新加载key
            Intent refresh = new Intent();
            refresh.putExtra("GLOBAL_REFRESH_TYE", 11);
            refresh.setAction("MMKV_BROADCAST_ACTION_REFRESH");
            context.sendBroadcast(refresh);
        }
    }
}
