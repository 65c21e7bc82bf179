/*
 * Adds nothing except passing the context on to the bridge constructor's setup.
 */
package app.cache.mmkv.base;

import android.content.Context;

import app.cache.mmkv.MmkvBridge;

public abstract class AbstractMmkvBridge extends MmkvBridge {

  public AbstractMmkvBridge(Context context) {
    super(context);
  }
}
