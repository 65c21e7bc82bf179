/*
 * Bound service that fans incoming value-change notices out to registered ChangeListeners. The
 * static ListenerRegistry is shared with MmkvControlBroadCastReceiver: onBind sets its enabled
 * flag and onUnbind clears it, and the receiver reads that flag. onCreate asks the receiver,
 * through a broadcast, to bind this very class. The binder exposes the registry's keys and turns
 * each ValueInfo bundle into an onDelete, onInsert or onUpdate call on every listener.
 */
package com.ximalaya.ting.android.xmlymmkv.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import mmkv.core.MmkvValueOperation.ValueOperationStub;
import app.cache.ListenerRegistry;
import mmkv.service.ReservedMarker;
import app.cache.observe.ChangeListener;
import com.ximalaya.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.ArrayList;
import java.util.List;

public class MmkvValueInfoCentreService extends Service {

    /**
     * Static, so one registry holds keys, listeners and the enabled flag for the whole process,
     * across service instances.
     */
    public static ListenerRegistry infoCentre = new ListenerRegistry();

    public Binder binder = new ValueOperationStub() {
        @Override
        public List<String> getKeys() {
            // Copies the keys into a new list, so the caller does not get the registry's own
            // collection.
            ArrayList<String> keys = new ArrayList<>();
            keys.addAll(infoCentre.keys);
            return keys;
        }

        @Override
        public void onValueChanged(ValueInfo valueInfo) {
            ListenerRegistry listenerRegistry;
            // A null notice, store, registry or bundle drops the notice without any callback.
            if (valueInfo != null && valueStore != null
                    && (listenerRegistry = infoCentre) != null && valueInfo.getRealInfo() != null) {
                Bundle bundle = valueInfo.getRealInfo();
                String dataKey = bundle.getString("value_info_key", null);
                if (dataKey != null) {
                    // A notice is delivered when it is marked positive or when its key is among
                    // the registered keys; any other key is skipped.
                    if (valueInfo.isPositiveNotify() || listenerRegistry.keys.contains(dataKey)) {
                        // Action type 1 means delete, 2 insert and 3 update; a missing type reads
                        // as 0 and, like any other value, reaches no listener.
                        int actionFlag = bundle.getInt("value_info_action_type", 0);
                        String fileName = bundle.getString("value_info_file_name", null);
                        // The pid is passed as the first listener argument and the timestamp as
                        // the second, ahead of the file name and key.
                        int typeHint = valueInfo.getPid();
                        long modifyTime = valueInfo.getTimeStamp();
                        if (listenerRegistry.listeners != null && listenerRegistry.listeners.size() != 0) {
                            for (ChangeListener listener : listenerRegistry.listeners) {
                                if (listener != null) {
                                    switch (actionFlag) {
                                        case 1:
                                            listener.onDelete(typeHint, modifyTime, fileName, dataKey);
                                            break;
                                        case 2:
                                            listener.onInsert(typeHint, modifyTime, fileName, dataKey);
                                            break;
                                        case 3:
                                            listener.onUpdate(typeHint, modifyTime, fileName, dataKey);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    public ReservedMarker valueStore;

    public MmkvValueInfoCentreService() {
        valueStore = new ReservedMarker();
    }

    @Override
    public IBinder onBind(Intent intent) {
        infoCentre.enabled.set(true);
        return binder;
    }

    @Override
    public void onCreate() {
        // Starts the self-bind by broadcasting this class name; the receiver then binds it, which
        // leads to onBind and sets the enabled flag.
        MmkvControlBroadCastReceiver.runInBackground(this, getClass().getName());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        infoCentre.enabled.set(false);
        return super.onUnbind(intent);
    }
}
