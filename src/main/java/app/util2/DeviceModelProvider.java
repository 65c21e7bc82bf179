/*
 * Caches the device model and screen width in static fields. init fills them, and prepare or
 * getScreenWidth read them lazily. A null deviceModel or a zero screenWidth means the value has
 * not been read, which is the state reset returns to.
 */
package app.util2;

import android.content.Context;
import android.os.Build;

/**
 * 设备型号和屏幕宽度，读取一次后缓存。
 */
public class DeviceModelProvider {

    public static String deviceModel;
    public static int screenWidth;

    public static void init(Context context) {
        deviceModel = Build.MODEL;
        // With a null context only the model is read, so screenWidth stays 0 and the next
        // getScreenWidth call tries again.
        if (context != null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    /** 未读取过时读取 */
    public static void prepare() {
        if (deviceModel == null) {
            init(ContextUtils.appContext);
        }
    }

    /** 重新读取 */
    public static void refresh() {
        init(ContextUtils.appContext);
    }

    /** 清除缓存，下次使用时重新读取 */
    public static void reset() {
        deviceModel = null;
        screenWidth = 0;
    }

    public static void checkDeviceModel() {
        prepare();
    }

    public static String getDeviceModel() {
        prepare();
        return deviceModel;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            init(context);
        }
        return screenWidth;
    }

    /**
     * 小屏（宽度不足 360px）时字号要小一些
     */
    public static boolean isMuch() {
        // A 320-pixel-wide screen gives true. An unread width of 0 also counts as small.
        return getScreenWidth(ContextUtils.appContext) < 360;
    }
}
