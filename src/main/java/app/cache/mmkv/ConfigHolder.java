/*
 * Abstract base holding one store configuration object shared by subclasses.
 */
package app.cache.mmkv;

import mmkv.core.BaseMmkv;

public abstract class ConfigHolder {

  public BaseMmkv config;

}
