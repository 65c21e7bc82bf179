/*
 * Tracks the device's current network kind and SIM carrier group in shared static fields, and
 * tells registered listeners when connectivity changes. NetworkBroadcastReceiver posts a
 * ConnectivityChangeTask to the app's worker handler, which calls refreshNetworkState and then
 * dispatches to listeners on the main thread. SimStateReceiver only re-resolves the carrier group.
 * resolveNetworkType turns the active connection into a NetWorkType constant, and
 * resolveSimOperatorType maps the operator code to a small integer. scheduleRefresh polls with a
 * growing delay while the type is unknown. The fields are volatile or concurrent because the
 * worker thread writes them while other threads read them.
 */
package com.ximalaya.ting.android.xmutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.lifecycle.AppHelper;
import app.util.NetworkChangeListener;
import app.util.SystemServiceUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkType {

    /**
     * Null until first resolved, or after resolveNetworkType gets a null context; scheduleRefresh
     * treats null the same as NETWORKTYPE_INVALID.
     */
    public static volatile NetWorkType networkType;
    /**
     * -1 means not yet resolved, or no context or telephony service; resolveSimOperatorType
     * documents the other values.
     */
    public static volatile int simOperatorType = -1;

    /**
     * Copy-on-write, so the main-thread dispatch loop can iterate while listeners are added from
     * other threads.
     */
    public static List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set while a delayed refresh is pending, so scheduleRefresh keeps at most one in flight;
     * retryCount is the attempt number that sets the delay.
     */
    public static AtomicBoolean retryScheduled = new AtomicBoolean(false);
    public static volatile int retryCount = 0;

    public static class SimStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored, and this path notifies no listeners; it only updates
            // simOperatorType on the worker thread.
            if ("android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction())) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        simOperatorType = resolveSimOperatorType(context);
                    }
                };
                AppHelper.initWorkerThread();
                Handler handler = AppHelper.workerHandler;
                // Without a worker handler the update is dropped and the old value stays.
                if (handler != null) {
                    handler.post(task);
                }
            }
        }
    }

    /**
     * Called on the worker thread before listeners are dispatched, so ConnectivityDispatchTask
     * reads the values written here.
     */
    public static void refreshNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) SystemServiceUtil.getCachedService(context, Context.CONNECTIVITY_SERVICE);
        networkType = resolveNetworkType(context, connectivityManager);
        simOperatorType = resolveSimOperatorType(context);
    }

    public static void addListener(NetworkChangeListener listener) {
        // Duplicates by equals are skipped, so a listener registered twice is still called once
        // per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static NetWorkType resolveNetworkType(Context context, ConnectivityManager connectivityManager) {
        // Returns null here rather than NETWORKTYPE_INVALID, so callers must handle both.
        if (context == null) {
            return null;
        }
        NetworkInfo networkInfo = null;
        // A null manager or a failing lookup throws inside this try and leaves networkInfo null,
        // which yields NETWORKTYPE_INVALID below.
        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) SystemServiceUtil.getCachedService(context, Context.CONNECTIVITY_SERVICE);
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetWorkType type;
        if (networkInfo == null || !networkInfo.isConnected()) {
            type = NetWorkType.NETWORKTYPE_INVALID;
        } else {
            String typeName = networkInfo.getTypeName();
            // Type names are compared case-insensitively; any connected type other than WIFI or
            // MOBILE counts as invalid.
            if (typeName.equalsIgnoreCase("WIFI")) {
                type = NetWorkType.NETWORKTYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                // Stays 0 if the telephony lookup throws; 0 matches no case and so maps to
                // NETWORKTYPE_WAP, as does any mobile type not listed.
                int mobileType = 0;
                try {
                    mobileType = SystemServiceUtil.getTelephonyManager(context).getNetworkType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (mobileType) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = NetWorkType.NETWORKTYPE_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = NetWorkType.NETWORKTYPE_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = NetWorkType.NETWORKTYPE_2G;
                        break;
                    default:
                        type = NetWorkType.NETWORKTYPE_WAP;
                        break;
                }
            } else {
                type = NetWorkType.NETWORKTYPE_INVALID;
            }
        }
        return type;
    }

    // Maps the SIM operator code to a carrier group (0, 1 or 2); 3 when unknown, -1 when unavailable.
    public static int resolveSimOperatorType(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = SystemServiceUtil.getTelephonyManager(context);
            if (telephonyManager != null) {
                String simOperator = null;
                try {
                    simOperator = telephonyManager.getSimOperator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also covers the null left by a failed getSimOperator call, which keeps parseInt
                // from seeing empty input.
                if (TextUtils.isEmpty(simOperator)) {
                    return 3;
                }
                try {
                    // Comparing as a number means a code such as "046000" parses to 46000 and
                    // lands in group 0.
                    int parseInt = Integer.parseInt(simOperator);
                    switch (parseInt) {
                        case 46000:
                        case 46002:
                        case 46007:
                        case 46020:
                            return 0;
                        case 46001:
                        case 46006:
                        case 46009:
                            return 1;
                        case 46003:
                        case 46005:
                        case 46011:
                            return 2;
                        default:
                            return 3;
                    }
                } catch (Exception e) {
                    // When parsing fails, the same groups are checked by exact string comparison
                    // before falling back to 3.
                    e.printStackTrace();
                    if ("46000".equals(simOperator) || "46002".equals(simOperator)
                            || "46007".equals(simOperator) || "46020".equals(simOperator)) {
                        return 0;
                    }
                    if ("46001".equals(simOperator) || "46006".equals(simOperator)
                            || "46009".equals(simOperator)) {
                        return 1;
                    }
                    if ("46003".equals(simOperator) || "46005".equals(simOperator)
                            || "46011".equals(simOperator)) {
                        return 2;
                    }
                    return 3;
                }
            }
        }
        return -1;
    }

    // Re-resolves the network type with a growing delay while none is known, at most five times in a row.
    public static void scheduleRefresh(Context context) {
        // Only an unknown type starts or continues polling; once a valid type is resolved, the
        // chain ends at this check.
        if (networkType == null || networkType == NetWorkType.NETWORKTYPE_INVALID) {
            // compareAndSet lets one caller schedule; the others return while a task is pending.
            if (retryScheduled.compareAndSet(false, true)) {
                retryCount++;
                // Example: attempts 1 to 5 wait 5000, 10000, 15000, 20000 and 25000 ms; the sixth
                // call resets the counter and flag and stops.
                if (retryCount > 5) {
                    retryCount = 0;
                    retryScheduled.set(false);
                    return;
                }
                final Context ctx = context;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        networkType = resolveNetworkType(ctx, (ConnectivityManager) SystemServiceUtil.getCachedService(ctx, Context.CONNECTIVITY_SERVICE));
                        // The flag is cleared before the recursive call so that call can pass
                        // compareAndSet and schedule the next attempt.
                        retryScheduled.set(false);
                        scheduleRefresh(ctx);
                    }
                };
                long delay = retryCount * 5000L;
                AppHelper.initWorkerThread();
                Handler handler = AppHelper.workerHandler;
                if (handler != null) {
                    handler.postDelayed(task, delay);
                }
            }
        }
    }

    /**
     * Each constant carries a label and an index, and the indexes do not follow declaration order
     * (4G is 6, WIFI is 5), so use getIndex rather than ordinal.
     */
    public enum NetWorkType {
        NETWORKTYPE_INVALID("no_network", 1),
        NETWORKTYPE_WAP("wap", 2),
        NETWORKTYPE_2G("2g", 3),
        NETWORKTYPE_3G("3g", 4),
        NETWORKTYPE_4G("4g", 6),
        NETWORKTYPE_WIFI("wifi", 5),
        NETWORKTYPE_5G("5g", 7);

        public String name;
        public int index;

        NetWorkType(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Linear search over values(); for example, getName(6) returns "4g", and an index that no
         * constant has returns null.
         */
        public static String getName(int index) {
            for (NetWorkType type : values()) {
                if (type.getIndex() == index) {
                    return type.name;
                }
            }
            return null;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * The setters change the shared enum constant for every user in the process.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    public static class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A null intent or any other action is ignored.
            if (intent != null && TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
                // The work moves off the broadcast thread; if no worker handler exists, the change
                // is dropped.
                Runnable task = new ConnectivityChangeTask(this, context, intent);
                AppHelper.initWorkerThread();
                Handler handler = AppHelper.workerHandler;
                if (handler != null) {
                    handler.post(task);
                }
            }
        }
    }
}
