/*
 * Stores lists of trigger keys as JSON arrays in two encrypted multi-process MMKV files.
 * getTriggerKeys reads the global file; getTriggerLocalKeys reads the local file and
 * saveTriggerKeys writes it. One lazily created instance is shared through getInstance. Reads turn
 * the stored array into a HashSet, so duplicates collapse and a missing entry gives an empty set.
 */
package mmkv.trigger;

import android.content.Context;
import android.util.Log;

import app.text.AppUtils;

import com.google.gson.Gson;

import mmkv.core.BaseMmkv;
import mmkv.core.callback.MmkvCallback;

import java.util.HashSet;

import org.json.JSONArray;

public class TriggerMmkv {
    private static final String XM_MMKV_TRIGGER_MMKV = "XmMMKV_TriggerMMKV";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static TriggerMmkv instance;
    public BaseMmkv globalStore;
    public BaseMmkv localStore;



    public TriggerMmkv(Context context){
        // The no-op callbacks mean writes to these stores notify no one; the non-null key puts
        // both files under the mmkv2 root.
        globalStore = new BaseMmkv(context, "xmly_trigger_file_global", "mmkv_key", new MmkvCallback() {
            @Override
            public void onPut(String key, Object object) {}

            @Override
            public void onRemove(String key, Object object) {}
        });

        localStore = new BaseMmkv(context, "xmly_trigger_file_local", "mmkv_key", new MmkvCallback() {
            @Override
            public void onPut(String key, Object object) {}

            @Override
            public void onRemove(String key, Object object) {}
        });

    }

    public static TriggerMmkv getInstance(Context context){
        if(instance != null){
            return instance;
        }

        synchronized (TriggerMmkv.class){
            if(instance == null){
                // Only the first caller's context is used; if BaseMmkv throws, instance stays null
                // and the next call tries again.
                instance = new TriggerMmkv(context);
            }
        }
        return instance;
    }

    public HashSet<String> getTriggerKeys(String key){
        HashSet<String> triggerKeys = new HashSet<>();
        // A missing key yields "[]", which parses to an empty set.
        String keyString = globalStore.get(key, "[]");

        try{
            JSONArray array = new JSONArray(keyString);
            for (int i = 0; i < array.length(); i++) {
                // Stored ["a","b","a"] becomes {a, b}; on a parse error, the elements added before
                // the failure are kept and returned.
                triggerKeys.add(array.getString(i));
            }
        }catch (Exception e){
            Log.e(XM_MMKV_TRIGGER_MMKV, AppUtils.startBuilder("Method: getTriggerKeys. Exception Message: ").append(e.getMessage()).toString());
        }

        return triggerKeys;
    }

    public HashSet<String> getTriggerLocalKeys(String key){
        HashSet<String> triggerKeys = new HashSet<>();
        String keyString = localStore.get(key, "[]");
        Log.i(XM_MMKV_TRIGGER_MMKV, "key: " + key + " keyString: " + keyString);

        try{
            JSONArray array = new JSONArray(keyString);
            for (int i = 0; i < array.length(); i++) {
                triggerKeys.add(array.getString(i));
            }
        }catch (Exception e){
            Log.e(XM_MMKV_TRIGGER_MMKV, AppUtils.startBuilder("Method: getTriggerLocalKeys. Exception Message: ").append(e.getMessage()).toString());
        }

        return triggerKeys;
    }

    public void saveTriggerKeys(String key, HashSet<String> triggerKeys){
        // Gson writes the set as a JSON array such as ["a","b"] in HashSet order; it goes to the
        // local store only, so getTriggerKeys does not see it.
        String triggerKeyJsonString = new Gson().toJson(triggerKeys);
        localStore.put(key, triggerKeyJsonString);
    }
}
