/*
 * Wraps one multi-process MMKV file of string values. The constructor initialises MMKV under the
 * app's files directory and opens the file with up to three attempts. If none succeeds it throws
 * NoInitializeException. After that, get, put and remove read and write strings, and put and
 * remove report each change to the MmkvCallback given at construction. Files opened with an
 * encryption key use a separate root directory from plain ones.
 */
package mmkv.core;

import android.content.Context;

import app.text.AppUtils;
import app.util.LogUtil;

import com.tencent.mmkv.MMKV;
import com.ximalaya.ting.android.encryptservice.EncryptUtil;
import com.ximalaya.ting.android.xmlymmkv.NoInitializeException;

import mmkv.core.callback.MmkvCallback;

import java.util.HashMap;

public class BaseMmkv {
    public MmkvCallback callback;
    public int retryCount;
    public MMKV mmkv;
    private static final String XM_MMKV_BASE_MMKV = "XmMMKV_BaseMMKV";

    /**
     * Holds the message of a failed open attempt and becomes the exception text when no instance
     * could be created; it stays set even if a later attempt succeeds.
     */
    public String lastError = null;

    static {
        new HashMap<>();
    }

    public BaseMmkv(Context context, String fileName, String encryptKey, MmkvCallback callback) {
        retryCount=0;
        this.callback = callback;

        // A null encryptKey gives "<filesDir>/mmkv"; any non-null key gives "<filesDir>/mmkv2".
        String rootDir = context.getFilesDir().getAbsolutePath() + ((encryptKey == null)? "/mmkv" : "/mmkv2");
        MMKV.initialize(rootDir);
        // retryCount was reset to 0 above, so each constructor call gets its own three attempts.
        mmkv = initMmkv(context, fileName, encryptKey);

        if(mmkv == null) {
            throw new NoInitializeException(lastError != null ?
                lastError : "BaseMMKV：Something Wrong make mmkv can't be initialize.");
        }

        LogUtil.verbose(XM_MMKV_BASE_MMKV, AppUtils.startBuilder("create MMKV instance: ")
            .append(mmkv.toString())
            .toString()
        );
    }

    /**
     * Returns null, not defaultValue, when there is no MMKV instance; a null key returns
     * defaultValue without touching storage.
     */
    public String get(String key, String defaultValue) {
        if (mmkv == null) {
            LogUtil.verbose(XM_MMKV_BASE_MMKV, "Error: mmkv is null!!!");
            return null;
        }
        if (key == null) {
            LogUtil.verbose(XM_MMKV_BASE_MMKV, nullKeyMessage("\"query(String, String)\""));
            return defaultValue;
        }
        return mmkv.decodeString(key, defaultValue);
    }

    // Retries creation up to three times; the last failure message is kept for the exception.
    public final MMKV initMmkv(Context context, String fileName, String encryptKey) {
        MMKV mmkv = null;
        // retryCount is a field, so it keeps counting across the recursive calls: attempts 1 to 3
        // run, and a fourth call returns null at once.
        if((++retryCount) <= 3) {
            try {
                // MMKV is not given encryptKey itself but the value EncryptUtil derives from
                // "mmkv_key"; encryptKey only decides whether encryption is on.
                mmkv = MMKV.mmkvWithID(fileName,MMKV.MULTI_PROCESS_MODE, encryptKey != null ? EncryptUtil.getInstance().process("mmkv_key") : null);
            } catch (Exception e) {
                e.printStackTrace();
                mmkv = initMmkv(context, fileName, encryptKey);
                // This assignment runs after the recursive retry returns, so the earliest failing
                // attempt writes last and its message is the one that remains.
                lastError = AppUtils.startBuilder("Error Type: ")
                    .append(e.getClass())
                    .append(", Message: ")
                    .append(e.getMessage())
                    .toString();
            }
        }

        return mmkv;
    }

    public final String nullKeyMessage(String methodName) {
        return AppUtils.concat("Key is null, method ", methodName, " quits with doing nothing.");
    }


    public void remove(String key) {
        if (mmkv == null) {
            LogUtil.verbose(XM_MMKV_BASE_MMKV, "Error: mmkv is null!!!");
            return;
        }
        boolean contains = mmkv.contains(key);
        // The callback and trim run only when the key existed, so removing an absent key does
        // nothing.
        if (contains) {
            mmkv.removeValueForKey(key);
            callback.onRemove(key, null);
            mmkv.trim();
        }
    }


    public boolean put(String key, String value) {
        if (mmkv == null) {
            LogUtil.verbose(XM_MMKV_BASE_MMKV, "Error: mmkv is null!!!");
            return false;
        }
        if (key == null) {
            LogUtil.verbose(XM_MMKV_BASE_MMKV, "Key can't be null when adding a record.");
            return false;
        }
        boolean res = mmkv.encode(key, value);
        // onPut fires whatever encode returned, and the callback must be non-null or this line
        // throws.
        callback.onPut(key, value);
        return res;
    }

}
