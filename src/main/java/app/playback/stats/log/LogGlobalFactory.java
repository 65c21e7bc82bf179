/*
 * Supplies the log-upload library with its global settings: whether uploading is allowed, the
 * shared HTTP client, a fixed encryption key, and a Global object describing the app, device,
 * carrier, network and user. Device and connection details are cached in static fields and worked
 * out only while still null, so each is computed once per process and later network changes are
 * not reflected. The user id, by contrast, is read from the session on every call.
 */
package app.playback.stats.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.manager.IExpendInquiry;
import com.ximalaya.ting.android.xmlogmanager.uploadlog.Global;
import com.ximalaya.ting.android.xmlogmanager.uploadlog.ICreateGlobalFactory;
import com.ximalaya.ting.android.xmutil.BaseDeviceUtil;

import app.business.UserSession;
import app.log.Logger2;
import app.util2.DeviceUtils;
import app.util2.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class LogGlobalFactory implements ICreateGlobalFactory {

  public final Context context;
  public final OkHttpClient okHttpClient;
  public static HashMap<String, Object> expendHeaders = new HashMap<>(4);
  /**
   * Every request gets the same static expendHeaders map whatever the two arguments are, so any
   * entries placed in it appear in log headers.
   */
  public static IExpendInquiry expendInquiry = new IExpendInquiry() {
    @Override
    public Map<String, Object> logHeadExpend(String s, String s1) {
      expendHeaders.isEmpty();
      return expendHeaders;
    }
  };

  public static String macAddress;
  public static String appPackage;
  public static String carrierOperator;
  public static String networkMode;

  /**
   * When true, canUpload reports false and the library is told not to upload.
   */
  public static boolean logDisabled;

  public LogGlobalFactory(Context context, OkHttpClient okHttpClient) {
    this.context = context;
    this.okHttpClient = okHttpClient;
  }

  @Override
  public boolean canUpload() {
    boolean upload = !logDisabled;
    Logger2.info("CreateGlobalFactory", "canUpload", upload);
    return upload;
  }

  @Override
  public Global createGlobalFactory() {
    if (macAddress == null) {
      macAddress = BaseDeviceUtil.getLocalMacAddress(context);
    }

    if (appPackage == null) {
      appPackage = context.getPackageName();
    }

    try {
      if (carrierOperator == null) {
        // The default is set before the lookup, so if the telephony query throws, "None" stays
        // cached and the lookup is never retried.
        carrierOperator = "None";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        // An empty operator code keeps "None"; a listed code gets its label and any other code
        // becomes an empty string.
        if (!TextUtils.isEmpty(operator)) {
          if (operator.equals("46000") || operator.equals("46002")) {
            carrierOperator = "Mobile";
          }
          else if (operator.equals("46001")) {
            carrierOperator = "Unicom";
          }
          else if(operator.equals("46003")) {
            carrierOperator = "Telecom";
          }
          else {
            carrierOperator = "";
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if(networkMode == null) {
        // Same pattern: with no active, available and connected network the value stays
        // NETWORK_TYPE_UNCONNECTED and is cached.
        networkMode = "NETWORK_TYPE_UNCONNECTED";
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
          NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
              networkMode = "NETWORK_TYPE_WIFI";
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
              // Mobile subtypes are grouped into 2G, 3G and 4G labels; any subtype not listed, and
              // any connection type other than Wi-Fi or mobile, becomes NETWORK_TYPE_UNKNOWN.
              switch (activeNetworkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                  networkMode = "NETWORK_TYPE_2G";
                  break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                  networkMode = "NETWORK_TYPE_3G";
                  break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                  networkMode = "NETWORK_TYPE_4G";
                  break;
                default:
                  networkMode = "NETWORK_TYPE_UNKNOWN";
                  break;
              }
            } else {
              networkMode = "NETWORK_TYPE_UNKNOWN";
            }
          }
        } else {
          networkMode = "NETWORK_TYPE_UNKNOWN";
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Channel, app id and version are fixed constants, and the IMEI is always sent empty.
    Global global = com.ximalaya.ting.android.xmlogmanager.uploadlog.Global.getGlobal();
    global.setAppPackage(appPackage);
    global.setCarrierOperator(carrierOperator);
    global.setChannel("samsungPro");
    global.setDeviceId(DeviceUtils.getDeviceId());
    global.setImei("");
    global.setAppId(9001);
    global.setMacAddress(macAddress);
    global.setNetworkMode(networkMode);
    // A logged-out session reports a uid of "0"; a logged-in uid is parsed to a long and turned
    // back into text.
    global.setUid("" + (UserSession.getInstance().isLogin()
        ? JsonUtils.parseLong(UserSession.getInstance().getUid()) : 0));
    global.setVersion("5.5.05.13");
    return global;
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }

  @Override
  public String getCommEncryptKey() {
    return "YOUR_COMM_ENCRYPT_KEY";
  }

}
