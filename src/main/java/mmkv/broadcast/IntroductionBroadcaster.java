/*
 * Sends one implicit broadcast whose action is "mmkv_introduction_" followed by the app's package
 * name. It is a Runnable, so it can be handed to any thread or executor. The package name is
 * cached in a static field of MmkvControlBroadCastReceiver, which that class shares.
 */
package mmkv.broadcast;

import android.content.Context;
import android.content.Intent;

import app.text.AppUtils;

import com.ximalaya.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;

public final class IntroductionBroadcaster implements Runnable {
    public final Context context;

    public IntroductionBroadcaster(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (context == null) {
            return;
        }

        // The first run that sees an empty cache fills it, and every later run reuses that name.
        if (MmkvControlBroadCastReceiver.cachedPackageName == null) {
            MmkvControlBroadCastReceiver.cachedPackageName = context.getPackageName();
        }

        if (MmkvControlBroadCastReceiver.cachedPackageName == null) {
            return;
        }

        Intent serverActionIntent = new Intent();
        // For a package named "com.example.app" the action becomes
        // "mmkv_introduction_com.example.app".
        serverActionIntent.setAction(AppUtils.startBuilder("mmkv_introduction_")
                .append(MmkvControlBroadCastReceiver.cachedPackageName)
                .toString());

        context.sendBroadcast(serverActionIntent);

    }
}
