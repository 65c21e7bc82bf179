/*
 * Keeps a rotation among three server choices, default (0), spare (1) and HTTP DNS (2), plus
 * rewritten base URLs for each service, and moves to the next choice when a request throws a
 * network-type exception. init builds the rotation ORDER from the persisted current service and
 * stores the base URLs. isNeedSwich(Throwable) advances along ORDER, notifies the listener and
 * raises a flag that isNeedSwich() later reads and clears. The current service, that flag and the
 * original hosts live in the "orion_switch_sp" preferences, while rewritten URLs go both to static
 * Urls fields and to preferences. init must run first, because a null or empty ORDER makes every
 * switch attempt return false.
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalrovo.error.UnKnownHostError;
import com.zalrovo.rest.StringRequest;
import com.zalrovo.tools.NetUtils;
import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.core.env.Urls;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;

import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.SSLException;

/**
 * HTTP DNS 切换工具类
 **/
public class OrionSwitchUtil {
    public static final String TAG = "OrionSwitchUtil";

    /**
     * Preferences file used by every read and write in this class; it is separate from the
     * "account" file that SPUtil uses.
     */
    public static final String SP_NAME = "orion_switch_sp";
    /**
     * Gate for failover: while false, isNeedSwich(Throwable) returns false before looking at the
     * exception or touching any state; it is set through setNeedSwich.
     */
    public static boolean isPlatformNeedDoubleRoom = false;
    //设置是否需要双机房切换
    public static void setNeedSwich(boolean needSwich) {
        isPlatformNeedDoubleRoom = needSwich;
    }

    /**
     * Boolean preference raised when a qualifying exception arrives and cleared by the first
     * isNeedSwich() call that reads it.
     */
    public static String SWITCH_SERVICE_KEY = "orion_switch_service_key";


    //使用 http dns 服务时，为请求补上原来的 Host 头
    public static void dealHeader(StringRequest request, int serviceName) {
        // Only requests sent while HTTP DNS is current get a Host header, and service 2 is left
        // without one; for 0 and 1 the value comes from getOldUrlHost, which is "" when no host
        // was saved.
        if (OrionSwitchUtil.isHttpDNSService()) {
            if (serviceName == 2) {
                return;
            }
            request.addHeader("Host", OrionSwitchUtil.getOldUrlHost(serviceName));
        }
    }

    /**
     * 判断是否需要切换服务器，需要时切换到下一个服务器
     *
     * @param e 异常类型
     * @return true 说明已经切换
     */
    public static boolean isNeedSwich(Throwable e) {
        Log.d(TAG, "isPlatformNeed:" + isPlatformNeedDoubleRoom + " e:" + e.toString());
        if (!isPlatformNeedDoubleRoom) { //双机房无切换，则默认返回
            return false;
        }
        // Only these exception types count as a server failure. The flag is written before ORDER
        // is checked, so it is raised even when no rotation exists yet.
        if (e instanceof SocketException
                || e instanceof InterruptedIOException
                || e instanceof ProtocolException
                || e instanceof UnknownServiceException
                || e instanceof SSLException
                || e instanceof UnKnownHostError) {
            //异常发生， isSwitchService true
            getSharedPreferences().edit().putBoolean(SWITCH_SERVICE_KEY, true).apply();
        } else {
            return false;
        }
        if (ORDER == null || ORDER.size() == 0) {//此时说明还没有开始切换，没有调用
            return false;
        }
        // indexOf gives -1 when the stored service is not in ORDER, and the increment below turns
        // that into 0, so an unknown value restarts at the first entry.
        int index = ORDER.indexOf(getCurrentService());
        // Wrap-around example with ORDER [0, 1, 2]: current 2 is at index 2, the last, so index
        // becomes 0 and the default service is saved.
        if (index == ORDER.size() - 1) {//如果是最后一个，则回到第零个
            index = 0;
        } else {//否则向右平移一位
            index++;
        }
        // SharedPreferences apply updates memory at once, so the isDefualService calls below
        // already see the new service.
        saveCurrentService(ORDER.get(index));
        GrabLogUtils.write("OrionSwitch:" + e.getMessage() + " isDefualService = " + isDefualService());
        // The listener hears of the switch only after the new service has been persisted.
        if (mOrionSwitchListener != null) {
            mOrionSwitchListener.onSwitch();
        }
        Log.d(TAG, "OrionSwitch:" + e.getMessage() + " isDefualService = " + isDefualService());
        // Looks one step past the new position with the same wrap-around. Moving from 0 to 1 in
        // [0, 1, 2] gives temp 2, whose entry is HTTP DNS, so its addresses are requested before
        // that service is reached.
        int temp = index;
        temp++;
        if (temp > ORDER.size() - 1) {
            temp = 0;
        }
        if (HTTPDNS_SERVICE == ORDER.get(temp)) {//如果下一个服务器是http dns 服务器，需要再次开始从服务器解析他的地址
            Log.d(TAG, "OrionSwitch:\" + \"Prepare to parse HTTP DNS Address");
            GrabLogUtils.write("OrionSwitch:Prepare to parse HTTP DNS Address");
            getAllHttpDNSAddress(XYMobileSdk.getContext());
        }
        return true;
    }

    /**
     * 获取所有服务的 http dns 地址
     */
    public static void getAllHttpDNSAddress(Context context) {
        // Positions in this list are the service numbers used throughout this class: 0 OVS, 1
        // UCENTER, 2 SMARTHOME, matching the cases in saveHttpDNSAddress and getOldUrlHost.
        List<String> list = new ArrayList<>();
        list.add(0, Urls.getOvsUrl());
        list.add(1, Urls.getUcenterUrl());
        list.add(2, Urls.getSmartHomeUrl());
        for (int i = 0; i < list.size(); i++) {
            getHttpDnsAddress(context, i, list.get(i));
        }
    }

    public static void getHttpDnsAddress(Context context, final int serviceName, final String oldUrl) {
        // Service 1 returns at once; for the others only the old URL is logged here.
        if (serviceName == 1) {
            return;
        }
        Log.d(TAG, "oldUrl is " + oldUrl);
    }

    public static void setOrionSwitchListener(OrionSwitchListener orionSwitchListener) {
        mOrionSwitchListener = orionSwitchListener;
    }

    /**
     * One static listener: setOrionSwitchListener replaces any earlier one, and setting null stops
     * notifications.
     */
    public static OrionSwitchListener mOrionSwitchListener;


    /**
     * Rotation of service numbers walked by isNeedSwich(Throwable); null until init runs, and
     * replaced by a new Vector on each init call.
     */
    public static Vector<Integer> ORDER;
    //备用服务器
    public static int SPARE_SERVICE = 1;
    //http dnas 服务
    public static int HTTPDNS_SERVICE = 2;

    //默认服务
    public static int DEFUALT_SERVICE = 0;

    /**
     * Int preference holding the current service number; when absent, every reader treats it as
     * DEFUALT_SERVICE.
     */
    public static String CURRENT_SERVICE_KEY = "orion_current_service_key";

    public static void init(boolean isHttpDNSService) {
        // For a false argument the order depends on the persisted service. If the spare is current
        // it goes first, so it stays current after the save below; otherwise the default goes
        // first. The base URLs for services 0 and 2 are then stored unchanged, because oldUrl is
        // null.
        if (!isHttpDNSService) {
            if (isBackupService()) {
                ORDER = new Vector<>();
                ORDER.add(SPARE_SERVICE);
                ORDER.add(DEFUALT_SERVICE);
                ORDER.add(HTTPDNS_SERVICE);
            } else if (isHttpDNSService()) {
                ORDER = new Vector<>();
                ORDER.add(DEFUALT_SERVICE);
                ORDER.add(SPARE_SERVICE);
                ORDER.add(HTTPDNS_SERVICE);
            } else {
                ORDER = new Vector<>();
                ORDER.add(DEFUALT_SERVICE);
                ORDER.add(SPARE_SERVICE);
                ORDER.add(HTTPDNS_SERVICE);
            }
            Log.e(TAG, "当前的服务器顺序为 " + ORDER.toString());
            GrabLogUtils.write("当前的服务器顺序为 " + ORDER.toString());
            saveHttpDNSAddress(0,null, Urls.getOvsUrl());
            saveHttpDNSAddress(2,null, Urls.getSmartHomeUrl());
        } else {
            ORDER = new Vector<>();
            ORDER.add(DEFUALT_SERVICE);
            ORDER.add(SPARE_SERVICE);
            ORDER.add(HTTPDNS_SERVICE);
        }


        // Resets the persisted service to the head of ORDER. After init the current service is the
        // spare if it was the spare before, and the default in every other case, including a prior
        // HTTP DNS choice.
        saveCurrentService(ORDER.get(0));
        getAllHttpDNSAddress(XYMobileSdk.getContext());
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 获取本机ip地址，并自动区分wifi跟移动网络
     */
    public static String getIpAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data is checked first, so when both networks report connected the
        // interface-derived address wins over the Wi-Fi one; null when neither is connected.
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //获取本地ip地址
        if (gprs != null && gprs.isConnected()) {
            //当前使用2G/3G/4G网络
            String ip = getLocalIpAddress();
            System.out.println("本地ip-----" + ip);
            return ip;

        } else if (wifi != null && wifi.isConnected()) {
            //当前使用无线网络
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            //将int型变量转换为xxx.xxx.xxx.xxx格式字符串
            String ip = intToIp(wifiInfo.getIpAddress());
            System.out.println("wifi_ip地址为------" + ip);
            return ip;

        }
        return null;
    }

    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first
            // non-loopback address that NetUtils accepts as IPv4; null if none qualifies or
            // enumeration throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress();
                        if (NetUtils.isIPv4Address(ipaddress)) {
                            return ipaddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("localip", ex.toString());
        }
        return null;
    }


    /**
     * Preference keys for the rewritten URL of services 2, 1 and 0, written by saveHttpDNSAddress.
     */
    public static String SMARTHOME_KEY = "orion_smarthome_service_key";
    public static String UCENTER_KEY = "orion_ucenter_service_key";
    public static String OVS_KEY = "orion_ovs_service_key";

    /**
     * Preference keys for the host of each service's original URL; getOldUrlHost reads them for
     * the Host header.
     */
    public static String SMARTHOME_KEY_OLD_HOST = "orion_smarthome_host_key";
    public static String UCENTER_KEY_OLD_HOST = "orion_ucenter_host_key";
    public static String OVS_KEY_OLD_HOST = "orion_ovs_host_key";

    /**
     * 保存当前 dns 地址
     */
    public static void saveHttpDNSAddress(final int serviceName, String oldUrl, String url) {
        String backup_url = "";
        if (!TextUtils.isEmpty(oldUrl)) {
            String scheme = getScheme(oldUrl);
            if ("https".equals(scheme)) {
                oldUrl = oldUrl.replaceFirst(scheme, "http");
            }
            backup_url = replaceDomainAndPort(url, Constant.getEnvironment() == Urls.TYPE_DEBUG ? String.valueOf(getPort(oldUrl)) : "80", oldUrl);
        }
        // Each case sets the matching Urls field and persists it; other numbers change nothing.
        // With an empty oldUrl, url is stored as given and the old-host key is left as it was.
        switch (serviceName) {
            case 0:
                if (TextUtils.isEmpty(oldUrl)) {
                    Urls.OVS_URL_HTTP_DNS = url;
                } else {
                    Urls.OVS_URL_HTTP_DNS = backup_url;
                    getSharedPreferences().edit().putString(OVS_KEY_OLD_HOST, getHost(oldUrl)).apply();
                }
                getSharedPreferences().edit().putString(OVS_KEY, Urls.OVS_URL_HTTP_DNS).apply();
                Log.d(TAG, "OVS 服务器地址为 " + Urls.OVS_URL_HTTP_DNS);
                GrabLogUtils.write("OVS 服务器地址为 " + Urls.OVS_URL_HTTP_DNS);
                break;
            case 1:
                if (TextUtils.isEmpty(oldUrl)) {
                    Urls.U_CENTER_URL_HTTP_DNS = url;
                } else {
                    Urls.U_CENTER_URL_HTTP_DNS = backup_url;
                    getSharedPreferences().edit().putString(UCENTER_KEY_OLD_HOST, getHost(oldUrl)).apply();
                }
                getSharedPreferences().edit().putString(UCENTER_KEY, Urls.U_CENTER_URL_HTTP_DNS).apply();
                Log.d(TAG, "UCENTER HTTPDNS服务器地址为 " + Urls.U_CENTER_URL_HTTP_DNS);
                GrabLogUtils.write("UCENTER 服务器地址为 " + Urls.U_CENTER_URL_HTTP_DNS);
                break;
            case 2:
                if (TextUtils.isEmpty(oldUrl)) {
                    Urls.SMART_HOME_URL_HTTP_DNS = url;
                } else {
                    Urls.SMART_HOME_URL_HTTP_DNS = backup_url;
                    getSharedPreferences().edit().putString(SMARTHOME_KEY_OLD_HOST, getHost(oldUrl)).apply();
                }
                getSharedPreferences().edit().putString(SMARTHOME_KEY, Urls.SMART_HOME_URL_HTTP_DNS).apply();
                Log.d(TAG, "SMARTHOME 服务器地址为 " + Urls.SMART_HOME_URL_HTTP_DNS);
                GrabLogUtils.write("SMARTHOME 服务器地址为 " + Urls.SMART_HOME_URL_HTTP_DNS);
                break;
            default:
                break;
        }
    }

    /**
     * 重置缓存的http dns 地址
     */
    public static void resetHttpDNSAddress(final int serviceName, String url) {
        // Unlike saveHttpDNSAddress, this changes only the in-memory Urls field; neither the URL
        // keys nor the old-host keys are written.
        switch (serviceName) {
            case 0:
                Urls.OVS_URL_HTTP_DNS = url;
                Log.d(TAG, "reset HTTP DNS OVS 服务器地址为 " + Urls.OVS_URL_HTTP_DNS);
                GrabLogUtils.write("reset HTTP DNS OVS 服务器地址为 " + Urls.OVS_URL_HTTP_DNS);
                break;
            case 1:
                Urls.U_CENTER_URL_HTTP_DNS = url;
                Log.d(TAG, "reset  HTTP DNS UCENTER 服务器地址为 " + Urls.U_CENTER_URL_HTTP_DNS);
                GrabLogUtils.write("reset HTTP DNS UCENTER 服务器地址为 " + Urls.U_CENTER_URL_HTTP_DNS);
                break;
            case 2:
                Urls.SMART_HOME_URL_HTTP_DNS = url;
                Log.d(TAG, "reset SMARTHOME 服务器地址为 " + Urls.SMART_HOME_URL_HTTP_DNS);
                GrabLogUtils.write("reset HTTP DNS SMARTHOME 服务器地址为 " + Urls.SMART_HOME_URL_HTTP_DNS);
                break;
            default:
                break;
        }
    }


    /**
     * 将backup_url 域名替换为 domain:port
     */
    public static String replaceDomainAndPort(String domain, String port, String backup_url) {
        // Stays "" when backup_url contains no "//".
        String url = "";
        //开头不同
        if (backup_url.indexOf("//") != -1) {
            String[] args = backup_url.split("//");
            url = args[0] + "//";
            if (port != null) {
                url += domain + ":" + port;
            } else {
                url += domain;
            }
            //参数
            if (args.length >= 1 && args[1].indexOf("/") != -1) { //说明还有其他的参数
                String tempUrl = args[1];
                String[] params = tempUrl.split("/");
                if (params.length > 1) {//说明还有非域名参数
                    for (int i = 1; i < params.length; i++) { //从第2个开始，拼接
                        url += "/" + params[i];
                    }
                    GrabLogUtils.write("url_bak:" + url);
                } else { //说明没有多余的参数
                    GrabLogUtils.write("url_bak:" + url);
                }
            } else { //说明没有多余的参数
                GrabLogUtils.write("url_bak:" + url);
            }
        }
        return url;
    }

    public static String getOldUrlHost(int serviceName) {
        // Gives "" for a known service with no saved host, and null for any other number.
        switch (serviceName) {
            case 0:
                return getSharedPreferences().getString(OVS_KEY_OLD_HOST, "");
            case 1:
                return getSharedPreferences().getString(UCENTER_KEY_OLD_HOST, "");
            case 2:
                return getSharedPreferences().getString(SMARTHOME_KEY_OLD_HOST, "");
            default:
                return null;
        }
    }

    /**
     * 从url中解析出port
     */
    public static int getPort(String url) {
        try {
            URL host = new URL(url);
            // URL.getPort returns -1 when the text has no explicit port, and that maps to 80
            // whatever the scheme; an unparseable URL also yields 80.
            if (host.getPort() == -1) {
                return 80;
            } else {
                return host.getPort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 80;
    }

    public static String getScheme(String url) {
        try {
            // Yields "" for text that URL cannot parse, which saveHttpDNSAddress then treats as
            // not https.
            URL host = new URL(url);
            return host.getProtocol();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断响应码是否表示成功
     */
    public static boolean isSuccessFul(int code) {
        // Only 200 through 299 count as success.
        if (code < 200 || code >= 300) {
            return false;
        }
        return true;
    }

    /**
     * 从url中解析出host
     */
    public static String getHost(String url) {
        try {
            // Yields "" when the URL cannot be parsed, and that empty host is what gets saved for
            // the Host header.
            URL host = new URL(url);
            return host.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前使用的服务
     *
     * @return 默认服务
     */
    public static int getCurrentService() {
        // A missing key reads as DEFUALT_SERVICE, so nothing stored means the default server.
        return getSharedPreferences().getInt(CURRENT_SERVICE_KEY, DEFUALT_SERVICE);
    }

    /**
     * 存储当前使用的服务
     */
    public static synchronized void saveCurrentService(int number) {
        // Synchronized on the class, which serialises writers only; the readers in this class are
        // not synchronized.
        GrabLogUtils.write("OrionSwitchUtil" + "\t" + "saveService is "+number);
        getSharedPreferences().edit().putInt(CURRENT_SERVICE_KEY, number).apply();
    }

    /**
     * 是否使用http dns
     */
    public static boolean isHttpDNSService() {
        int currentPos = getSharedPreferences().getInt(CURRENT_SERVICE_KEY, DEFUALT_SERVICE);
        if (HTTPDNS_SERVICE == currentPos) {
            return true;
        }
        return false;
    }

    /**
     * 是否在使用备用服务器
     */
    public static boolean isBackupService() {
        int currentPos = getSharedPreferences().getInt(CURRENT_SERVICE_KEY, DEFUALT_SERVICE);
        if (SPARE_SERVICE == currentPos) {
            return true;
        }
        return false;
    }

    /**
     * 是否在使用默认服务器
     */
    public static boolean isDefualService() {
        int currentPos = getSharedPreferences().getInt(CURRENT_SERVICE_KEY, DEFUALT_SERVICE);
        if (DEFUALT_SERVICE == currentPos) {
            return true;
        }
        return false;
    }

    /**
     * 是否发生了一次切换
     */
    public static boolean isNeedSwich() {
        // Read-and-clear: the first call after a switch returns true, and later calls return false
        // until another qualifying exception arrives.
        boolean isSwitchService = getSharedPreferences().getBoolean(SWITCH_SERVICE_KEY, false);
        if (isSwitchService) {
            getSharedPreferences().edit().putBoolean(SWITCH_SERVICE_KEY, false).apply();
        }
        return isSwitchService;
    }

    public static SharedPreferences getSharedPreferences() {
        // Fetched from XYMobileSdk's context on every call, so that context must exist before any
        // method here that reads or writes preferences.
        return XYMobileSdk.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public interface OrionSwitchListener {
        void onSwitch();
    }
}
