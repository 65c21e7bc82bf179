/*
 * Builds the offline screen and drives its retry button twice through the ConnectivityManager
 * shadow. With no active network the click leaves the activity open; with the original network
 * restored the same click finishes it.
 */
package com.miroria.wearkid.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miroria.wearkid.pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The offline screen shows its retry button; retry closes it only once a network is back. */
@RunWith(RobolectricTestRunner.class)
public class NetDisconnectActivityTest {

    @Test
    public void retryClosesTheScreenOnlyWhenOnline() {
        NetDisconnectActivity activity = Robolectric.buildActivity(NetDisconnectActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default active network is kept so it can be put back later without building a
        // NetworkInfo by hand.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the shadow reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_error_retry).performClick();
        assertFalse(activity.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btn_error_retry).performClick();
        assertTrue(activity.isFinishing());
    }
}
