/*
 * Keeps static sets of trigger keys and fills them from the global store of the TriggerMmkv
 * singleton. loadKeys chooses which stored lists to read by load type: 0 reads all three, 1 only
 * "key_save", 2 only "key_delete" and 3 only "key_update". Of these results, only the "key_save"
 * list is assigned, to saveKeys.
 */
package mmkv.trigger;

import android.content.Context;

import java.util.HashSet;

public class TriggerKeyManager {

    public static HashSet<String> saveKeys = new HashSet<>();
    public static HashSet<String> deleteKeys = new HashSet<>();
    public static HashSet<String> updateKeys = new HashSet<>();
    public static HashSet<String> pendingKeys = new HashSet<>();

    static {
        new HashSet<>();
        new HashSet<>();
    }


    /**
     * Any loadType outside 0 to 3 does nothing. saveKeys is replaced rather than merged, and the
     * first call creates TriggerMmkv with this context.
     */
    public static void loadKeys(Context context, int loadType){
        switch (loadType) {
            case LOAD_TYPE_ALL:
                saveKeys = TriggerMmkv.getInstance(context).getTriggerKeys("key_save");
                TriggerMmkv.getInstance(context).getTriggerKeys("key_delete");
                TriggerMmkv.getInstance(context).getTriggerKeys("key_update");
                break;
            case LOAD_TYPE_SAVE:
                saveKeys = TriggerMmkv.getInstance(context).getTriggerKeys("key_save");
                break;
            case LOAD_TYPE_DELETE:
                TriggerMmkv.getInstance(context).getTriggerKeys("key_delete");
                break;
            case LOAD_TYPE_UPDATE:
                TriggerMmkv.getInstance(context).getTriggerKeys("key_update");
                break;
        }
    }

    public static final int LOAD_TYPE_ALL = 0;
    public static final int LOAD_TYPE_SAVE = 1;
    public static final int LOAD_TYPE_DELETE = 2;
    public static final int LOAD_TYPE_UPDATE = 3;
}
