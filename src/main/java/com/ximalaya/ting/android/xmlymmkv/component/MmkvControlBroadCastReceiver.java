/*
 * Receives three package-scoped control broadcasts and acts on each: binding a named service,
 * replacing a service's listened-key group, and re-announcing the info-centre service. The actions
 * are a prefix plus the package name, which is cached in one static field shared with
 * BindActionSender and buildIntentFilter, so senders and filter agree. Binding goes through the
 * MmkvManager singleton: it lazily creates the MmkvServiceManager, then keeps one AtomicBoolean
 * per service class name in the registry under that manager's lock, and binds only while that flag
 * is false.
 */
package com.ximalaya.ting.android.xmlymmkv.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import mmkv.broadcast.MmkvManager;
import app.cache.CacheRegistry;
import mmkv.service.MmkvServiceManager;
import app.cache.exec.ExecutorUtil;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class MmkvControlBroadCastReceiver extends BroadcastReceiver {

    /**
     * Filled lazily from the first context seen and never cleared, so every action string in this
     * process uses the same package name.
     */
    public static String cachedPackageName;

    public MmkvControlBroadCastReceiver() {
        super();
    }

    /**
     * Returns null when no package name can be found, so callers must check before registering.
     * Each of the three actions is suffixed with the package name, so the filter only matches
     * broadcasts built for that package.
     */
    public static IntentFilter buildIntentFilter(Context context) {
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }
        if (cachedPackageName == null) {
            return null;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(new StringBuilder("mmkv_control_bind_service_").append(cachedPackageName).toString());
        intentFilter.addAction("mmkv_update_listen_records_" + cachedPackageName);
        intentFilter.addAction("mmkv_introduction_" + cachedPackageName);
        return intentFilter;
    }

    /**
     * Wraps the bind request in a BindActionSender and hands it to ExecutorUtil.execute instead of
     * broadcasting directly.
     */
    public static void runInBackground(Context context, String str) {
        ExecutorUtil.execute(new BindActionSender(context, str));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (cachedPackageName == null) {
            if (context == null) {
                return;
            }
            cachedPackageName = context.getPackageName();
        }
        if (cachedPackageName == null) {
            return;
        }
        // All three action strings are rebuilt on each broadcast from the cached package name and
        // compared with equals, so an unknown or null action matches no branch.
        String bindAction = new StringBuilder("mmkv_control_bind_service_").append(cachedPackageName).toString();
        String updateAction = new StringBuilder("mmkv_update_listen_records_").append(cachedPackageName).toString();
        String intrAction = new StringBuilder("mmkv_introduction_").append(cachedPackageName).toString();
        if (bindAction.equals(action)) {
            if (context != null) {
                String serviceClassName = intent.getStringExtra("extra_name_service_clazz_name");
                MmkvManager instance = MmkvManager.InstanceHolder.INSTANCE;
                Context appContext = context.getApplicationContext();
                // The bind only goes ahead when the application context is its own application
                // context and a class name was sent.
                if (appContext != null && appContext == appContext.getApplicationContext()) {
                    if (serviceClassName != null) {
                        if (instance.serviceConnector == null) {
                            instance.serviceConnector = new MmkvServiceManager(instance.connectionRegistry);
                        }
                        MmkvServiceManager mmkvServiceManager = instance.serviceConnector;
                        if (appContext == appContext.getApplicationContext()) {
                            AtomicBoolean ab;
                            // With no registry a new flag set to true is used, so the check below
                            // fails and no bind is started.
                            if (MmkvServiceManager.registry == null) {
                                ab = new AtomicBoolean(true);
                            } else {
                                // Under the manager's lock a new class name gets one false flag,
                                // and later broadcasts for that name get the same AtomicBoolean
                                // instance. For example, the first request for a class finds no
                                // entry, stores false and binds; that flag object is then handed
                                // to the connection.
                                synchronized (mmkvServiceManager.lock) {
                                    if (!MmkvServiceManager.registry.flags.containsKey(serviceClassName)) {
                                        MmkvServiceManager.registry.flags.put(serviceClassName, new AtomicBoolean(false));
                                    }
                                    ab = MmkvServiceManager.registry.flags.get(serviceClassName);
                                }
                            }
                            // bind only while the service is not bound yet
                            if (!ab.get()) {
                                Intent bindIntent = new Intent();
                                bindIntent.setClass(appContext, ExecutorUtil.findServiceClass(serviceClassName));
                                // The flag value 1 is Context.BIND_AUTO_CREATE, so the service is
                                // created if it is not already running.
                                appContext.bindService(bindIntent, mmkvServiceManager.new MmkvServiceConnection(ab, serviceClassName), 1);
                            }
                        }
                    }
                }
            }
        } else if (updateAction.equals(action)) {
            ArrayList<String> allRecords = intent.getStringArrayListExtra("value_info_all_records");
            String serviceClassName = intent.getStringExtra("extra_name_service_clazz_name");
            CacheRegistry registry = MmkvManager.InstanceHolder.INSTANCE.connectionRegistry;
            // Only class names that already have a group in the registry are updated; an unknown
            // name yields null and the broadcast is ignored.
            Set<String> serviceListenKeys = serviceClassName == null ? null : registry.groups.get(serviceClassName);
            if (allRecords != null && serviceListenKeys != null) {
                // Clear then addAll replaces the group's contents in place with the full list
                // sent, e.g. a group {a, b} with records [b, c] becomes {b, c}, and the groups are
                // merged again afterwards.
                serviceListenKeys.clear();
                serviceListenKeys.addAll(allRecords);
                registry.mergeGroups();
            }
        } else if (intrAction.equals(action) && MmkvValueInfoCentreService.infoCentre.enabled.get()) {
            ExecutorUtil.execute(new BindActionSender(context, MmkvValueInfoCentreService.class.getName()));
        }
    }
}
