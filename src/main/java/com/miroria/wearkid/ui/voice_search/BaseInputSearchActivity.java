/*
 * Voice-search base screen whose onCreate runs the parent's setup first, then calls
 * DeviceModelProvider.checkDeviceModel.
 */
package com.miroria.wearkid.ui.voice_search;

import android.os.Bundle;

import app.util2.DeviceModelProvider;

public abstract class BaseInputSearchActivity  extends BaseVoiceSearchActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceModelProvider.checkDeviceModel();
    }
}
