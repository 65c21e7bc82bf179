/*
 * Builds change notices and delivers them over binder to other processes recorded in a shared
 * CacheRegistry. Each NotifyTask packs the file name, key and action code into a Bundle. It wraps
 * that Bundle in a ValueInfo stamped with the registry's pid and the current time, then calls
 * onValueChanged on the chosen handlers. A positive notice goes to every handler; other notices go
 * only to processes whose group contains the key. A failed call is logged and does not stop
 * delivery to the rest.
 */
package mmkv.service;

import android.os.Bundle;

import com.ximalaya.ting.android.xmlymmkv.action.MmkvAction;
import com.ximalaya.ting.android.xmlymmkv.aidlbean.ValueInfo;

import app.cache.CacheRegistry;
import app.util.LogUtil;

import mmkv.core.MmkvValueOperation;

public class ValueNotifier {
    public CacheRegistry registry;

    public ValueNotifier(CacheRegistry registry) {
        this.registry = registry;
    }


    /**
     * Each onValueChanged is a synchronous binder call, so run blocks until every chosen process
     * has returned.
     */
    public class NotifyTask implements Runnable {
        public String fileName;
        public String key;
        public MmkvAction action;
        public boolean positiveNotify;

        public NotifyTask(String fileName, String key, MmkvAction action, boolean positiveNotify) {
            this.fileName = fileName;
            this.key = key;
            this.action = action;
            this.positiveNotify = positiveNotify;
        }

        @Override
        public void run() {
            Bundle realBundle = new Bundle();
            realBundle.putString("value_info_file_name", fileName);
            realBundle.putString("value_info_key", key);
            // SAVE maps to 1, DELETE to 2 and UPDATE to 3; any other action, null included, leaves
            // the action type out of the bundle.
            if (MmkvAction.SAVE.equals(action)) {
                realBundle.putInt("value_info_action_type", 1);
            } else if (MmkvAction.DELETE.equals(action)) {
                realBundle.putInt("value_info_action_type", 2);
            } else if (MmkvAction.UPDATE.equals(action)) {
                realBundle.putInt("value_info_action_type", 3);
            }

            int pid = registry.pid;
            // Taken once, so every recipient of this notice sees the same timestamp.
            long timeStamp = System.currentTimeMillis();

            ValueInfo  valueInfo = new ValueInfo();
            valueInfo.setPid(pid);
            valueInfo.setTimeStamp(timeStamp);
            valueInfo.setRealInfo(realBundle);
            valueInfo.setPositiveNotify(positiveNotify);



            // With a null key the ValueInfo is built but sent to no one.
            if (key != null) {
                // Positive notifications go to every connected process, others only to subscribers of the key.
                if (positiveNotify) {
                    for (MmkvValueOperation operation : registry.handlers.values()) {
                        if (operation != null) {
                            try {
                                operation.onValueChanged(valueInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.logException(e);
                            }
                        }
                    }
                } else {
                    for (String process : registry.handlers.keySet()) {
                        // For example, with groups {"procA": {"token"}} and key "token", procA is
                        // called; with key "volume", no process is.
                        if (process != null && registry.groups.containsKey(process) && isSubscribed(process, key)) {
                            MmkvValueOperation operation = registry.handlers.get(process);
                            if (operation != null) {
                                try {
                                    operation.onValueChanged(valueInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.logException(e);
                                }
                            }
                        }
                    }
                }
            }

        }

        private boolean isSubscribed(String process, String localKey) {
            try {
                return registry.groups.get(process).contains(localKey);
            } catch (NullPointerException e) {
                // The group was removed after the containsKey check.
                return false;
            }
        }
    }


}
