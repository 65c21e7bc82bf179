/*
 * Calls NetworkChangedBusiness.onReceive directly with a connectivity action after filling the
 * shadow ConnectivityManager with chosen networks. It reads the resulting networkAvailable flag
 * from a CompetitionActivity wired in as the receiver's listener. A disconnected mobile network on
 * its own must leave the page offline, while connected Wi-Fi plus mobile must put it online.
 */
package com.miroria.wearkid.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miroria.wearkid.competition.ui.CompetitionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The competition page learns whether any network is usable from each connectivity change. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangedBusinessTest {

    @Test
    public void anIdleMobileNetworkIsOfflineAndWifiWithMobileIsOnline() {
        Context app = RuntimeEnvironment.getApplication();
        // get() without setup only constructs the activity; no lifecycle runs, and only its
        // networkAvailable field is used.
        CompetitionActivity page = Robolectric.buildActivity(CompetitionActivity.class).get();
        NetworkChangedBusiness business = new NetworkChangedBusiness();
        // The receiver reports through this listener, so it is set before any call to onReceive.
        business.listener = new CompetitionActivity.NetworkListener(page);
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Removes Robolectric's default networks, so only the networks added here are present.
        networks.clearAllNetworks();
        // Network id 1: a mobile network marked available but disconnected in both its detailed
        // and coarse state.
        networks.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // The intent carries no extras, so the outcome depends on the networks added above.
        business.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(page.networkAvailable); // sum 1: only an idle mobile network

        networks.clearAllNetworks();
        // Each network gets its own id so the two entries stay apart.
        networks.addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        networks.addNetwork(ShadowNetwork.newInstance(3), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        business.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(page.networkAvailable); // sum 6: Wi-Fi and mobile both connected
    }
}
