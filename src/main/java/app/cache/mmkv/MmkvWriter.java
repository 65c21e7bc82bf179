/*
 * Turns store write callbacks into change dispatches for one configuration key: a put is sent as a
 * SAVE action with its value, and a remove is sent as a DELETE action whose value is always null.
 */
package app.cache.mmkv;

import android.content.Context;

import com.ximalaya.ting.android.xmlymmkv.action.MmkvAction;

import mmkv.core.callback.MmkvCallback;

public final class MmkvWriter implements MmkvCallback {

  public final Context context;

  public final String configKey;

  public MmkvWriter(Context context, String configKey) {
    this.context = context;
    this.configKey = configKey;
  }

  @Override
  public void onPut(String key, Object value) {
    MmkvBridge.dispatch(this.context, MmkvAction.SAVE, this.configKey,
        key, value);
  }

  @Override
  public void onRemove(String key, Object value) {
    MmkvBridge.dispatch(this.context, MmkvAction.DELETE, this.configKey,
        key, null);
  }
}
