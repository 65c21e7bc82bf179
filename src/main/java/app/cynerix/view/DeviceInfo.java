/*
 * Collects device facts for reporting. Build model, manufacturer and OS release are read once as
 * constants, and a MAC address is computed once in the static initializer from the first
 * non-loopback IPv4 address found. The three Context-taking helpers (SIM operator, Wi-Fi IPv4
 * address, screen size) share no state. Each catches failures of its system-service call and
 * returns a fallback ("None", "0" or zero dimensions) instead of throwing.
 */
package app.cynerix.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

// 获取设备相关信息
public class DeviceInfo {

    public static final String model = Build.MODEL;// 获取设备的型号

    public static final String manufacturer = Build.MANUFACTURER;// 获取设备制造商

    public static final String osVersion = Build.VERSION.RELEASE;// 系统版本号

    /**
     * Uppercase colon-separated hex such as "0A:1B:2C:3D:4E:5F"; it is null when the lookup in the
     * static block fails at any step.
     */
    public static final String mac;// 获取手机的MAC地址

    public static String e;

    static {
        // Stays null unless every step below succeeds, so the final field mac is assigned exactly
        // once, with either a full address or null.
        String macAddress = null;
        try {
            InetAddress ip = null;
            try {
                Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                // The first address that is not loopback and contains no ':' (so not IPv6) ends
                // the inner loop. Rejected addresses reset ip to null, so a scan that finds
                // nothing leaves ip null.
                while (enumeration.hasMoreElements()) {
                    NetworkInterface networkInterface = enumeration.nextElement();
                    Enumeration<InetAddress> inetAddressesEnuma = networkInterface.getInetAddresses();
                    while (inetAddressesEnuma.hasMoreElements()) {
                        ip = inetAddressesEnuma.nextElement();
                        if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1) {//获取ip地址
                            break;
                        } else {
                            ip = null;
                        }
                    }

                    // A non-null ip here means the inner loop broke on a match, so the outer scan
                    // stops at that interface.
                    if (ip != null) {
                        break;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // If nothing matched, ip is null and this call throws. The outer catch then leaves mac
            // null.
            byte[] macAddr = NetworkInterface.getByInetAddress(ip).getHardwareAddress();//获取原始的mac地址字节数组
            StringBuffer sb = new StringBuffer();
            // Each byte is masked with 0xFF to drop sign extension, so (byte)0xAB gives "ab"
            // rather than "ffffffab". Single digits are zero-padded, so 0x05 becomes "05". If
            // getHardwareAddress returns null, reading length throws and the outer catch leaves
            // mac null.
            for (int i = 0; i < macAddr.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                String s = Integer.toHexString(macAddr[i] & 0xFF);
                if (s.length() == 1) {
                    s = '0' + s;
                }
                sb.append(s);
            }
            macAddress = sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mac = macAddress;
    }

    // 获取运营商名称
    public static String getSimOperatorName(Context context) {
        // Compares the SIM's operator code string: 46000 and 46002 both map to "Mobile". Any other
        // non-empty code yields an empty string, which is distinct from "None" for no code or a
        // thrown exception.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String IMSI = telephonyManager.getSimOperator();
            String providersName;
            if (TextUtils.isEmpty(IMSI)) {
                providersName = "None";
            } else if (IMSI.equals("46000") || IMSI.equals("46002")) {
                providersName = "Mobile";//中国移动
            } else if (IMSI.equals("46001")) {
                providersName = "Unicom";//中国联通
            } else if (IMSI.equals("46003")) {
                providersName = "Telecom";//中国电信
            } else {
                providersName = "";
            }
            return providersName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "None";
    }

    // 设备wi-fi ip地址
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "0";
        try {
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            return (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        int[] ret = new int[2];
        try {
            // If this call fails, outMetrics keeps its defaults and the result may be {0, 0};
            // otherwise the result is {width, height} in pixels.
            wm.getDefaultDisplay().getMetrics(outMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ret[0] = outMetrics.widthPixels;
        ret[1] = outMetrics.heightPixels;
        return ret;
    }


}
