/*
 * Receives connectivity broadcasts through one shared instance and turns them into an available or
 * unavailable flag for the competition screen. register attaches the instance to
 * CONNECTIVITY_ACTION. onReceive reads the Wi-Fi and mobile state, through the two legacy network
 * types below API 21 and from API 21 by summing a code for each network, then calls
 * notifyNetworkState. That method stores the flag on the activity and asks the socket to reconnect
 * only when the state goes from unavailable to available. When mobile data is connected and Wi-Fi
 * is not, the stoppable hook is also called.
 */
package com.miroria.wearkid.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.miroria.wearkid.competition.ui.CompetitionActivity;

import app.log.Logger2;
import app.websocket.WebSocketHandler;
import app.util2.ContextUtils;

public class NetworkChangedBusiness extends BroadcastReceiver {

    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, on the first getInstance
     * call.
     */
    public static class InstanceHolder{
        public static final NetworkChangedBusiness instance = new NetworkChangedBusiness();
    }

    public static NetworkChangedBusiness getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Must be a CompetitionActivity.NetworkListener, because notifyNetworkState casts it to that
     * type; when it is null, changes are only logged.
     */
    public ConnectionListener listener;
    /**
     * Called only in the mobile-only state.
     */
    public Stoppable stoppable;

    public interface Stoppable{
        void stop();
    }

    // 由比赛页面实现
    public interface ConnectionListener {
    }

    /**
     * Example: if the stored flag is false and networkState is true, the socket reconnects and the
     * flag becomes true; if both are true, nothing reconnects.
     */
    public final void notifyNetworkState(boolean networkState){
        if(listener != null){
            CompetitionActivity.NetworkListener networkListener = (CompetitionActivity.NetworkListener) listener;
            CompetitionActivity activity = networkListener.activity;
            if (!activity.networkAvailable && networkState) {
                Logger2.info(activity.tag, "从无网络切换到有网络");
                WebSocketHandler.SingletonHolder.instance.reconnect();
            }
            // Stored after the comparison, so the reconnect check uses the previous state.
            activity.networkAvailable = networkState;
        }
    }

    public void register(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextUtils.appContext.registerReceiver(this,filter);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is used only for logging; state is read fresh from ConnectivityManager, so a
        // repeated broadcast reports the same result again.
        if (intent != null)
            Logger2.info("NetworkChanged","onReceive",intent.getAction());

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr == null) {
            Logger2.warn("NetworkChanged","connMgr == null");
            return;
        }

        // 获取当前的网络连接
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // If either type has no info, nothing is reported and the listener keeps its old
            // state.
            if(wifiNetworkInfo == null || dataNetworkInfo == null){
                Logger2.warn("NetworkChanged","wifiNetworkInfo || dataNetworkInfo == null");
                return;
            }
            if(wifiNetworkInfo.isConnected() && dataNetworkInfo.isConnected()){
                Logger2.info("NetworkChanged","WIFI已连接,移动数据已连接");
                notifyNetworkState(true);
            }else if(wifiNetworkInfo.isConnected() && !dataNetworkInfo.isConnected()){
                Logger2.info("NetworkChanged","WIFI已连接,移动数据已断开");
                notifyNetworkState(true);
            }else if(!wifiNetworkInfo.isConnected() && dataNetworkInfo.isConnected()){
                Logger2.info("NetworkChanged","WIFI已断开,移动数据已连接");
                notifyNetworkState(true);
                if (stoppable != null) stoppable.stop();
            }else{
                Logger2.info("NetworkChanged","WIFI已断开,移动数据已断开");
                notifyNetworkState(false);
            }
        }else{
            // If getAllNetworks throws, networks stays null and the method returns without
            // reporting.
            Network[] networks = null;
            try {
                networks = connMgr.getAllNetworks();
            } catch (Exception e) {
                Logger2.warn("NetworkChanged","getAllNetworks exception",e);
            }
            if(networks == null) return;
            // Each network adds a code: 1 for disconnected mobile, 2 for connected mobile and 4
            // for Wi-Fi. Example: Wi-Fi plus a disconnected mobile network gives 5, which counts
            // as available; a lone connected mobile network gives 2, which counts as available and
            // also calls stop.
            int networkusable = 0;
            for (Network network : networks) {
                if(network == null) {
                    Logger2.warn("NetworkChanged","network == null");
                    continue;
                }
                NetworkInfo networkInfo = null;
                try {
                    networkInfo = connMgr.getNetworkInfo(network);
                } catch (Exception e) {
                    Logger2.error("NetworkChanged","getNetworkInfo",e.getMessage());
                }
                if(networkInfo == null) {
                    Logger2.warn("NetworkChanged","networkInfo == null");
                    continue;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                    networkusable += 1;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                    networkusable += 2;
                }
                // Wi-Fi adds its code whether or not it is connected.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ) {
                    networkusable += 4;
                }
            }

            // Sums with no case, such as 3 or 7, leave the listener state unchanged.
            switch (networkusable) {
                // A sum of 0 also covers an empty list, or one where every entry was skipped
                // because it was null.
                case 0:
                case 1:
                    Logger2.info("NetworkChanged","WIFI已断开,移动数据已断开");
                    notifyNetworkState(false);
                    break;
                case 2:
                    Logger2.info("NetworkChanged","WIFI已断开,移动数据已连接");
                    notifyNetworkState(true);
                    if (stoppable != null) stoppable.stop();
                    break;
                case 4:
                case 5:
                    Logger2.info("NetworkChanged","WIFI已连接,移动数据已断开");
                    notifyNetworkState(true);
                    break;
                case 6:
                    Logger2.info("NetworkChanged","WIFI已连接,移动数据已连接");
                    notifyNetworkState(true);
                    break;
            }
        }
    }
}
