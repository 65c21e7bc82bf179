/*
 * Holds a snapshot of device, account and SDK values read from the config SDK when an instance is
 * built. createJsonStr turns that snapshot into a JSON string with Gson, using the public field
 * names as keys.
 */
package com.ximalaya.xiaoya.internal.business.track.helper;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;

@Keep
public class Global {

  /**
   * Field initializers run once per construction, so the time and config values are taken when the
   * object is created, not when it is serialized.
   */
  public long report_time = System.currentTimeMillis();

  public String sn = IConfigSdk.Holder.getIns().getDeviceId();
  public String os = "Android";
  public String rom_ver = IConfigSdk.Holder.getIns().getRomVersion();
  public String sdk_type = "mobile";
  public String sdk_ver = IConfigSdk.Holder.getIns().getSpeakerVersion();
  public String user_id = IConfigSdk.Holder.getIns().getUserId();
  public String third_user_id = "";
  public String product_id = IConfigSdk.Holder.getIns().getProductID();
  public String client_id = "";
  public String network_mode = "NETWORK_TYPE_WIFI";
  public String mac = "";
  public int lat = 0;
  public int lng = 0;
  public int appId = 1002;

  public String createJsonStr() {
    String jsonStr = "";
    try {
      // If serialization throws, the stack trace is printed and the empty string is returned
      // instead of JSON.
      jsonStr = GsonUtils.GsonHolder.getGson().toJson(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonStr;
  }

}
