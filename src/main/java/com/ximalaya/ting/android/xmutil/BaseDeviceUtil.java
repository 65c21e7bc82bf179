/*
 * Static helpers that gather and cache device and app facts: identifiers (ANDROID_ID, serial,
 * IMEI, MAC, UUIDs), version name and code, screen size, channel and user agent, plus package and
 * signature checks. Most getters follow one pattern: return a static field when it is already
 * non-empty, otherwise read it from the system and store it. MAC and IMEI reads are also capped by
 * attempt counters, default 3, which the reset methods clear, and several reads return "" from
 * Android Q on. Only generateUUID is synchronized; every cached field is a plain public static
 * shared by the whole process.
 */
package com.ximalaya.ting.android.xmutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ximalaya.ting.android.detect.PhoneGrade;

import app.utils.CommonUtils;

import app.util.ValueSupplier;
import app.util.SystemProperty;
import app.util.SystemServiceUtil;
import app.lifecycle.AppHelper;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.UUID;

public class BaseDeviceUtil {
	
	/**
	 * Default caps on system reads for the MAC and IMEI getters; once the counter reaches the cap
	 * they return "" without reading.
	 */
	public static final int DEFAULT_MAX_TRY_GET_ADDRESS_TIMES = 3;
    public static final int DEFAULT_MAX_TRY_GET_IMEI_TIMES = 3;
	
	public static String mCachedMacAddress;
    public static int sMaxTryGetMacAddressTimes = DEFAULT_MAX_TRY_GET_ADDRESS_TIMES;
    /**
     * Incremented by both getLocalMacAddress overloads on each real attempt, successful or not;
     * cleared only by resetTryGetMacAddressTimes.
     */
    public static int sTryGetMacAddressTimes = 0;
    
    public static String mChannelInApk;
    public static String mAndroidId;
    
    public static final int IMEI_LENGTH = 15;
    public static final String IMEI_UNKNOWN = "Unknown";
    
    public static final String RESULT_UNDEFINED = "undefined";
    public static final String RESULT_DEFAULT = "default";
    
    public static int sMaxTryGetImeiTimes = DEFAULT_MAX_TRY_GET_IMEI_TIMES;
    /**
     * Incremented on every IMEI read, but the cap is ignored when notCache is true.
     */
    public static int sTryGetImeiTimes = 0;

    /**
     * "" marks "not built yet"; getUserAgent fills it once.
     */
    public static String mUserAgent = "";

    public static String mVersion = "";
    /**
     * 0 means "not loaded", so a real versionCode of 0 would be re-queried on every call.
     */
    public static int mVersionCode = 0;
    public static String mVersionFour;
    private static String mVersionThree = "";
    
    public static String mSerial;
    
    public static String mSerialDeviceId;
    
    public static String mManufacturer;
    
    public static String deviceId = null;

	/**
	 * 0 means unknown; loadScreenSize fills both fields together.
	 */
	public static int screenHeight, screenWidth;
	
	public static String mImei;
    
    public static ValueSupplier mChannelProvider;

	public static final String MAC_FORMAT = "%02X:";
	public static final String WLAN0 = "wlan0";
    
    /**
     * Three states: 0 not checked yet, 1 checked and false, 2 checked and true.
     */
    public static int isMiui10 = 0;

	public final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";

	public final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

	/**
	 * Makes the next getScreenWidth or getScreenHeight call re-measure through loadScreenSize.
	 */
	public static void clearScreenSizeInfo() {
		screenWidth = 0;
		screenHeight = 0;
	}
    
    public static synchronized String generateUUID(final Context context) {
        UUID uuid = null;
        boolean isEmulator = false;
        try {
            // Emulator hints come from system properties; if a read throws, isEmulator keeps its
            // value so far, false unless already set.
            String kernel_product = CommonUtils.getSystemProperty("ro.hardware");
            boolean is_goldfish = kernel_product.contains("goldfish");
            String kernel_qemu = CommonUtils.getSystemProperty("ro.kernel.qemu");
            boolean is_qemu = "1".equals(kernel_qemu);
            String deiver_sdk = CommonUtils.getSystemProperty("ro.product.model");
            boolean is_spk_sdk = deiver_sdk.equals("sdk");
            isEmulator = is_goldfish || is_qemu || is_spk_sdk;
            if (!isEmulator) {
                isEmulator = CommonUtils.isEmulator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEmulator) {
            // Emulators get a fresh random UUID each call, so the result is not stable for them.
            return UUID.randomUUID().toString();
        } else {
            if (context != null) {
                try {
                    String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // A usable ANDROID_ID yields a name-based (MD5, type 3) UUID, so the same id
                    // always maps to the same UUID; empty or listed values skip to the phone-state
                    // path.
                    if ((!TextUtils.isEmpty(android_id)) && (!"9774d56d682e549c".equals(android_id))
                            && (!"a5f5faddde9e9f02".equals(android_id)) && (!"8e17f7422b35fbea".equals(android_id))
                            && (!"a5f5faddde9e9f02".equals(android_id)) && (!"780e2c5023c135b5".equals(android_id))) {
                        uuid = UUID.nameUUIDFromBytes(android_id.getBytes("UTF-8"));
                    } else {
                        // The telephony device id is only tried when READ_PHONE_STATE is granted
                        // to this process.
                        int granted = context.checkPermission(android.Manifest.permission.READ_PHONE_STATE,
                                android.os.Process.myPid(), android.os.Process.myUid());
                        if (granted == PackageManager.PERMISSION_GRANTED) {
                            TelephonyManager telephonyMgr = SystemServiceUtil.getTelephonyManager(context);
                            String idstr = telephonyMgr.getDeviceId();
                            if (!TextUtils.isEmpty(idstr)) {
                                byte[] idbuf = idstr.getBytes("UTF-8");
                                uuid = UUID.nameUUIDFromBytes(idbuf);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uuid == null) {
                // Last resort; like the emulator case, this value changes on every call.
                uuid = UUID.randomUUID();
            }
            return uuid.toString();
        }

    }
	
	public static String getAndroidId(Context context) {
		if (!TextUtils.isEmpty(mAndroidId)) {
			return mAndroidId;
		}
		if (context != null) {
			try {
				// A null context or a failed read leaves the field as it was, and the check below
				// then stores "undefined".
				mAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mAndroidId == null || mAndroidId.equalsIgnoreCase("android_id")
				|| mAndroidId.equalsIgnoreCase("9774d56d682e549c") || mAndroidId.equalsIgnoreCase("a5f5faddde9e9f02")) {
			// "undefined" is non-empty, so once stored every later call returns it without reading
			// ANDROID_ID again.
			mAndroidId = RESULT_UNDEFINED;
		}
		return mAndroidId;
	}
	
	public static String getBuildSerialId() {
		if (!TextUtils.isEmpty(mSerial)) {
			return mSerial;
		}
		// Cached only if non-empty; an empty Build.SERIAL is read again next call.
		mSerial = Build.SERIAL;
		return mSerial;
	}

	public static String getChannelInApk(Context context) {
		// In debug builds a missing channel with no provider is fatal; release builds fall through
		// to "default".
		if (TextUtils.isEmpty(mChannelInApk) && mChannelProvider == null && AppHelper.isDebug) {
			throw new RuntimeException("FATAL!!!! - mChannelProvider == null,\u5fc5\u987b\u5b9e\u73b0IChannelProvider\u6e20\u9053\u83b7\u53d6\u63a5\u53e3");
		}
		// The provider is asked again while the channel is empty or "default"; if it returns null
		// the value becomes "default" below and it is asked again next call.
		if (mChannelProvider != null && (TextUtils.isEmpty(mChannelInApk) || TextUtils.equals(RESULT_DEFAULT, mChannelInApk))) {
			mChannelInApk = mChannelProvider.getValue();
		}
		if (mChannelInApk == null) {
			mChannelInApk = RESULT_DEFAULT;
		}
		return mChannelInApk;
	}

	public static String getDeviceId(Context context) {
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		try {
			TelephonyManager tm = SystemServiceUtil.getTelephonyManager(context);
			// Concatenating with "" turns a null id into the text "null", so hashCode never sees
			// null.
			String tmDevice = "" + tm.getDeviceId();
			String tmSerial = "" + tm.getSimSerialNumber();
			String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The UUID halves are built from the hash codes of the ANDROID_ID, device id and SIM
			// serial strings, so equal inputs give the same id.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
			deviceId = deviceUuid.toString();
		} catch (Exception e) {
			try {
				// Fallback when telephony access throws; if this also fails, deviceId stays null
				// in release builds and the call is retried next time.
				deviceId = getSerialDeviceId(context);
			} catch (Exception ex) {
				if (AppHelper.isDebug) {
					throw new RuntimeException("FATAL!!!! - This device doesn't have a UNIQUE Serial Number", e);
				}
			}
		}
		return deviceId;
	}
	
    /**
     *
     * @return 设备的类型
     */
    public static String getDeviceType(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(PhoneGrade.PhoneGradeHolder.instance.grade);
        stringBuilder.append("");
        return stringBuilder.toString();
    }

	
	public static String getIMEI(Context context) {
		try {
			// Wraps the Context overload so any failure becomes "" instead of an exception.
			return BaseDeviceUtil.getIMEIAndNotDefual(context, false);
		} catch (Exception e) {
			return "";
		}
	}
	
	public static String getIMEIAndNotDefual(Context context, boolean notCache) throws Exception {
		if (context != null) {
			TelephonyManager tm = SystemServiceUtil.getTelephonyManager(context);
			return getIMEIAndNotDefual(tm, notCache);
		}
		// A null context gives "" without touching the cache or the attempt counter.
		return "";
	}

	public static String getLocalMacAddress(Context context) {
		// From Android Q on this returns "" before reading the cache or counting an attempt.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		if (!TextUtils.isEmpty(mCachedMacAddress)) {
			return mCachedMacAddress;
		}
		if (sTryGetMacAddressTimes >= sMaxTryGetMacAddressTimes){
			return "";
		}
		// The attempt counts even when nothing gets stored, e.g. off Wi-Fi.
		sTryGetMacAddressTimes++;
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			// Refreshes the shared NetworkType.networkType, substituting NETWORKTYPE_INVALID for
			// null so the Wi-Fi comparison below has a value.
			NetworkType.networkType = NetworkType.resolveNetworkType(context, null);
			if (NetworkType.networkType == null){
				NetworkType.networkType = NetworkType.NetWorkType.NETWORKTYPE_INVALID;
			}
			NetworkType.scheduleRefresh(context);
			boolean isWifi = NetworkType.networkType == NetworkType.NetWorkType.NETWORKTYPE_WIFI;
			// Off Wi-Fi nothing is stored, so the current cached value, null before any success,
			// is returned.
			if(isWifi){
				mCachedMacAddress = getLocalMacAddressOnM();
			}
		} else {
			mCachedMacAddress = getLocalMacAddressOnLessM(context);
		}
		return mCachedMacAddress;
	}
	
	/**
	 * Same flow as the Context-only overload, except that on M and above the caller's flag
	 * replaces the Wi-Fi check and the shared network type is not touched.
	 */
	public static String getLocalMacAddress(Context context, boolean useMacIfOnStoppedService) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		if (!TextUtils.isEmpty(mCachedMacAddress)) {
			return mCachedMacAddress;
		}
		if (sTryGetMacAddressTimes >= sMaxTryGetMacAddressTimes){
			return "";
		}
		sTryGetMacAddressTimes++;
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if(useMacIfOnStoppedService){
				mCachedMacAddress = getLocalMacAddressOnM();
			}
		} else {
			mCachedMacAddress = getLocalMacAddressOnLessM(context);
		}
		return mCachedMacAddress;
	}
    
    /**
     * Pre-M path: the MAC comes from the Wi-Fi connection info, and any missing context, service
     * or info gives "".
     */
    public static String getLocalMacAddressOnLessM(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) SystemServiceUtil.getCachedService(context.getApplicationContext(),
                Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = null;

        try {
            info = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return "";
        }
        return info.getMacAddress();
    }

    /**
     * Scans all network interfaces and returns only the address of the one named wlan0, or null if
     * none matches; an enumeration failure gives "".
     */
    public static String getLocalMacAddressOnM() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if(interfaces==null) {
            return "";
        }

        byte[] macBytes = null;
        String result = null;
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            if (networkInterface==null) {
                continue;
            }
            try{
                macBytes = networkInterface.getHardwareAddress();
            }catch(SocketException e){
                e.printStackTrace();
                macBytes = null;
            }
            // Interfaces without a hardware address, such as loopback, are skipped before
            // formatting.
            if (macBytes == null || macBytes.length == 0) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : macBytes) {
                // Each byte is printed as two unsigned upper-case hex digits plus a colon: bytes
                // 0x0A and 0xFF give "0A:FF:", and the trailing colon is cut below to "0A:FF".
                sb.append(String.format(MAC_FORMAT, b));
            }
            if(sb.length()>0){
                sb.deleteCharAt(sb.length() - 1);
            }
            String macAddress = sb.toString();
            String name = networkInterface.getName();
            if(TextUtils.equals(WLAN0,name)){
                result = macAddress;
                break;
            }
        }
        return result;
    }
	
	public static String getManufacturer() {
		if (!TextUtils.isEmpty(mManufacturer)) {
			return mManufacturer;
		}
		try {
			String manufacturer = Build.MANUFACTURER;
			if (!TextUtils.isEmpty(manufacturer)) {
				// URL-encoded so it can be embedded in request text; on failure or an empty value
				// the field stays null and is read again next call.
				mManufacturer = URLEncoder.encode(manufacturer, "utf-8");
			}
		} catch (Exception e) {
		}
		return mManufacturer;
	}
	
	public static String getPhoneModel() {
		return Build.MODEL;
	}
	
	public static String getPid() {
		// Yields "MANUFACTURER MODEL - RELEASE", each part taken raw from Build.
		StringBuilder sb = new StringBuilder(Build.MANUFACTURER).append(" ").append(Build.MODEL).append(" - ")
				.append(Build.VERSION.RELEASE);
		return sb.toString();
	}
	
	public static String getSDkVersion() {
		return "Android-" + android.os.Build.VERSION.SDK;
	}
	
	public static int getScreenHeight(Context context) {
		// A cached value of 0 or less triggers a fresh measurement.
		if (screenHeight > 0) {
			return screenHeight;
		}
		loadScreenSize(context);
		return screenHeight;
	}
	
	public static int getScreenWidth(Context context) {
		if (screenWidth > 0) {
			return screenWidth;
		}
		loadScreenSize(context);
		return screenWidth;
	}
	
	public static String getSerialDeviceId(Context context) throws Exception {
		if (!TextUtils.isEmpty(mSerialDeviceId)) {
			return mSerialDeviceId;
		}
		// On P and above Build.getSerial can throw without phone-state permission; the error is
		// only logged and the ANDROID_ID fallback below takes over.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				mSerialDeviceId = Build.getSerial();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			mSerialDeviceId = Build.SERIAL;
		}
		if (mSerialDeviceId == null || mSerialDeviceId.equalsIgnoreCase("unknown")) {
			// The cached value may therefore be the ANDROID_ID rather than a serial; a null
			// context fails here with a NullPointerException.
			mSerialDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (mSerialDeviceId == null || mSerialDeviceId.equalsIgnoreCase("android_id")
					|| mSerialDeviceId.equalsIgnoreCase("9774d56d682e549c")) {
				// Unlike getAndroidId, nothing is cached on this path, so each call retries and
				// throws again.
				throw new Exception("FATAL!!!! - This device doesn't have a UNIQUE Serial Number");
			}
		}
		return mSerialDeviceId;
	}
	
	/**
	 * Returns the MD5 hex of the first signing certificate of this package, or "" on any failure.
	 */
	public static String getSingInfoMd5(final Context context) {
		try {
			String pkName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(pkName, PackageManager.GET_SIGNATURES);
			byte[] signsbb = pInfo.signatures[0].toByteArray();
			return CommonUtils.md5Hex(signsbb);
		} catch (Exception e) {
		}
		return "";
	}
    
    public static String getUserAgent(Context context) {
        // Format is ting_<versionName>(<URL-encoded model>,Android<SDK_INT>); version 1.2.3 and
        // model "ABC 1" give "ting_1.2.3(ABC+1,Android30)" on SDK 30.
        if (context != null && TextUtils.isEmpty(mUserAgent)) {
            StringBuilder sb = new StringBuilder("ting_");
            sb.append(getVersionName(context));

            sb.append("(");
            try {
                sb.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(",").append("Android" + Build.VERSION.SDK_INT);
            sb.append(")");

            mUserAgent = sb.toString();
        }
        // A null context with nothing cached yields "".
        return mUserAgent;
    }
    
    public static String getVersion(Context context){
		if (!TextUtils.isEmpty(mVersionThree)) {
			return mVersionThree;
		}
		String version = getVersionName(context);
		
		if (!TextUtils.isEmpty(version)){
			String[] versionStrings = version.split("\\.");
			if (versionStrings != null && versionStrings.length > 3){
				StringBuilder versionBuilder = null;
				for(int i = 0; i < 3; i++){
					if (versionBuilder == null){
						versionBuilder = new StringBuilder();
						versionBuilder.append(versionStrings[i]);
					} else {
						versionBuilder.append(".");
						versionBuilder.append(versionStrings[i]);
					}
				}
				if (versionBuilder != null){
					version = versionBuilder.toString();
				}
			}
		}
		
		// An empty result is stored as "" and therefore recomputed next call.
		mVersionThree = version;
		return mVersionThree;
	}
    
    public static int getVersionCode(Context context) {
		if (mVersionCode != 0) {
			return mVersionCode;
		}
		// A null context returns 0 without caching, so a later call with a context still loads.
		if (context == null){
			return mVersionCode;
		}
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			mVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Failure leaves 0, so the package lookup is repeated on the next call.
			mVersionCode = 0;
		} catch (Exception e) {
			e.printStackTrace();
			mVersionCode = 0;
		}
		return mVersionCode;
	}
    
    public static String getVersionFour(Context context) {
		if (!TextUtils.isEmpty(mVersionFour)) {
			return mVersionFour;
		}
		
		String version = getVersionName(context);
		
		if (!TextUtils.isEmpty(version)) {
			String[] versionStrings = version.split("\\.");
			if (versionStrings != null && versionStrings.length > 3) {
				StringBuilder versionBuilder = null;
				for (int i = 0; i < 4; i++) {
					if (versionBuilder == null) {
						versionBuilder = new StringBuilder();
						versionBuilder.append(versionStrings[i]);
					} else {
						versionBuilder.append(".");
						versionBuilder.append(versionStrings[i]);
					}
				}
				if (versionBuilder != null) {
					version = versionBuilder.toString();
				}
			}
		}
		
		mVersionFour = version;
		return mVersionFour;
	}
    
    public static String getVersionName(Context context) {
        if(!TextUtils.isEmpty(mVersion)){
            return mVersion;
        }
        if (context == null){
            return mVersion;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
				if(info != null){
					mVersion = info.versionName;
				}
			}
            
        } catch (Exception e) {
            e.printStackTrace();
            // Storing "" on failure keeps the not-loaded state, so the lookup is retried next
            // call.
            mVersion = "";
        }
        return mVersion;
    }
    
    /**
	 * 判断channel是否已配置
	 *
	 * @return true = 已配置；false = 未配置
	 */
	public static boolean hasChannel() {
		// Any getChannelInApk call replaces null with "default", so afterwards this stays true
		// until setChannelInApk(null).
		return mChannelInApk != null;
	}
	
	public static boolean isMiui10(){
		if(isMiui10 != 0){
			return isMiui10 == 2;
		}
		try{
			// Absent properties default to "7" and "", which lead to the false state.
			String miuiV = SystemProperty.get(KEY_MIUI_VERSION_CODE, "7");
			if("8".equals(miuiV)){
				isMiui10 = 2;
				return true;
			}
			String miuiVName = SystemProperty.get(KEY_MIUI_VERSION_NAME, "");
			if("V10".equals(miuiVName)){
				isMiui10 = 2;
			}else{
				isMiui10 = 1;
			}
		}catch (Exception e){
			e.printStackTrace();
			// A failed read is cached as false and not retried.
			isMiui10 = 1;
		}
		return isMiui10 == 2;
	}
	
	public static boolean isValidImei(final String imei) {
		if (TextUtils.isEmpty(imei)) {
			return false;
		}
		if (RESULT_UNDEFINED.equalsIgnoreCase(imei) || IMEI_UNKNOWN.equalsIgnoreCase(imei)) {
			return false;
		}
		// Length is the only remaining test, so any 15 characters pass whether digits or not.
		return imei.length() == IMEI_LENGTH;
	}
    
    public static void loadScreenSize(Context context) {
		// Returns early only when both dimensions are already known; one missing dimension
		// re-measures both.
		if (context == null || screenWidth > 0 && screenHeight > 0) {
			return;
		}
		
		WindowManager wm = (WindowManager) SystemServiceUtil.getCachedService(context, Context.WINDOW_SERVICE);
		// These locals shadow the static fields, which are written only at the end, so a partial
		// result is never published.
		int screenWidth = 0, screenHeight = 0;
		if (wm != null) {
			Point point = new Point();
			try{
				// If this throws, the point stays 0,0 and both DisplayMetrics fallbacks below
				// apply.
				wm.getDefaultDisplay().getRealSize(point);
			}catch (Exception e){
				e.printStackTrace();
			}

			screenWidth = point.x;
			screenHeight = point.y;
		}

		if (screenHeight <= 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			screenHeight = dm.heightPixels;
		}
		if (screenWidth <= 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
		}
		BaseDeviceUtil.screenHeight = screenHeight;
		BaseDeviceUtil.screenWidth = screenWidth;
	}

	public static void resetTryGetImeiTimes(){
		sTryGetImeiTimes = 0;
	}
	
	public static void resetTryGetMacAddressTimes(){
		sTryGetMacAddressTimes = 0;
	}
	
	public static void setChannelInApk(String channelInApk) {
		// Passing null clears the channel, so hasChannel becomes false again.
		mChannelInApk = channelInApk;
	}
	
	public static void setChannelProvider(ValueSupplier channelProvider) {
		mChannelProvider = channelProvider;
	}

	/**
     * 设置获取Imei的最大次数。默认为3。
     */
    public static void setMaxTryGetImeiTimes(int iMaxTimes) {
        sMaxTryGetImeiTimes = iMaxTimes;
    }
    
	/**
	 * 设置获取Mac地址的最大次数。默认为3。
	 */
    public static void setMaxTryGetMacAddressTimes(int iMaxTimes) {
		sMaxTryGetMacAddressTimes = iMaxTimes;
	}

	public static String getIMEI(TelephonyManager tm) {
		try {
			return getIMEIAndNotDefual(tm, false);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMEIAndNotDefual(TelephonyManager tm, boolean notCache) throws Exception {
		// From Android Q on this returns "" without reading, counting or caching.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		// Values that are null or "undefined" are never served from cache; notCache forces a fresh
		// read.
		if (mImei != null && !TextUtils.equals(RESULT_UNDEFINED, mImei) && !notCache) {
			return mImei;
		}
		if (!notCache && sTryGetImeiTimes >= sMaxTryGetImeiTimes){
			return "";
		}
		// Counted even when notCache bypasses the cap, so forced reads use up the budget of cached
		// reads.
		sTryGetImeiTimes++;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// O and above use getImei, older versions getDeviceId; a null result is stored and
				// returned, then re-read next call.
				mImei = tm.getImei();
			} else {
				mImei = tm.getDeviceId();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// The original error is only printed; callers see a new generic Exception without it
			// as cause.
			throw new Exception("未获取到imei");
		}
		return mImei;
	}
    
    public static void checkSignature(Context mContext, Object[] args) {
        // Bad input is fatal only in debug builds; release builds continue to the array reads
        // below.
        if ((mContext == null || args == null || args.length < 3) && AppHelper.isDebug) {
            throw new RuntimeException("t" + CommonUtils.md5String("attr num enough") + "t");
        }
        // Three elements mean (package MD5, signature MD5, Boolean) and enable both checks; more
        // elements add two Booleans that switch the package and signature checks individually.
        if (args.length > 3) {
            checkSignature(mContext, (String) args[0], (String) args[1], (Boolean) args[2], (Boolean) args[3],
                    (Boolean) args[4]);
        } else {
            checkSignature(mContext, (String) args[0], (String) args[1], (Boolean) (args[2]));
        }
    }

	public static void checkSignature(Context mContext, String packageNameMd5,
									  String signMd5, boolean checkDebug,
									  boolean checkPackageName, boolean checkSign) {
		//1.判断包名
		if(checkPackageName){
			String packageName = mContext.getPackageName();
			String packageNameMd52 = CommonUtils.md5String(packageName);
			// Both checks compare MD5 hex strings; a mismatch throws only when AppHelper.isDebug,
			// otherwise it has no effect.
			if (!packageNameMd52.equals(packageNameMd5) && AppHelper.isDebug) {
				throw new RuntimeException("t" + CommonUtils.md5String("second package") + "t");
			}
		}
		//2.判断签名
		if(checkSign){
			// getSingInfoMd5 returns "" on failure, which fails the comparison unless the expected
			// value is also "".
			String signMd52 = getSingInfoMd5(mContext);
			if (!(signMd52.equals(signMd5))  && AppHelper.isDebug) {
				throw new RuntimeException("t" + CommonUtils.md5String("second sign") + "t");
			}
		}
	}

	public static void checkSignature(Context context, String packageNameMd5, String signMd5, boolean isDebug) {
		// Convenience form that always enables both the package-name and signature checks.
		checkSignature(context, packageNameMd5, signMd5, isDebug, true, true);
	}
}
