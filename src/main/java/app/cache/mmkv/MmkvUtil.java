/*
 * Prepares the store utility from a context. It records the application context in a static field
 * and hands it to the encryption helper. It then loads the native encrypt library unless the
 * helper's enabled flag is already set.
 */
package app.cache.mmkv;

import android.app.Application;
import android.content.Context;

import app.cache.mmkv.base.AbstractMmkvBridge;
import com.ximalaya.ting.android.encryptservice.EncryptUtil;
import com.ximalaya.ting.android.xmlymmkv.NoInitializeException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvUtil extends AbstractMmkvBridge {

  public static Map<String, MmkvUtil> instances = new ConcurrentHashMap<>();
  public static Context appContext;

  public MmkvUtil(Context context) {
    super(context);
  }

  public static void initialize(Context context) {
    if (context == null) {
      throw new NoInitializeException(
          "MMKVUtil hasn't been initialized, the context in method \"initialize\" is "
              + "null.");
    }
    // The stored context is replaced only when it is unset or differs from the caller's
    // application context; if that application context is null, the given context is stored
    // instead.
    if (appContext == null || !appContext.equals(context.getApplicationContext())) {
      if (context.getApplicationContext() != null) {
        appContext = context.getApplicationContext();
      } else {
        appContext = context;
      }
    }
    EncryptUtil encryptUtil = EncryptUtil.getInstance();
    if (appContext != null) {
      if (!(appContext instanceof Application)) {
        encryptUtil.context = appContext.getApplicationContext();
      } else {
        encryptUtil.context = appContext;
      }
      if (!EncryptUtil.enabled) {
        // Checking the flag again under the class lock keeps two threads from both loading the
        // library.
        synchronized (EncryptUtil.class) {
          if (!EncryptUtil.enabled) {
            System.loadLibrary("encrypt");
            EncryptUtil.enabled = true;
          }
        }
      }
    }
  }
}
