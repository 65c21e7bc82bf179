/*
 * Checks that, with the value info centre enabled, the receiver answers this package's
 * introduction broadcast by broadcasting one bind request. That request names
 * MmkvValueInfoCentreService as the service class.
 */
package com.ximalaya.ting.android.xmlymmkv.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvControlBroadCastReceiverTest {

    @After
    public void disableCentre() {
        // Resets the shared static enabled flag so later tests start with the centre off.
        MmkvValueInfoCentreService.infoCentre.enabled.set(false);
    }

    @Test
    public void introductionWhileCentreIsBoundAsksToBindTheCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvValueInfoCentreService.infoCentre.enabled.set(true);
        new MmkvControlBroadCastReceiver().onReceive(app, new Intent("mmkv_introduction_" + app.getPackageName()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Polls up to 100 times at 50 ms, about five seconds in all, until a broadcast appears, so
        // a reply sent asynchronously still counts.
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, sent.size());
        assertEquals("mmkv_control_bind_service_" + app.getPackageName(), sent.get(0).getAction());
        assertEquals(MmkvValueInfoCentreService.class.getName(), sent.get(0).getStringExtra("extra_name_service_clazz_name"));
    }
}
