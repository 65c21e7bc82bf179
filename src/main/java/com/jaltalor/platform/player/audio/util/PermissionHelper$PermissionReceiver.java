/*
 * Broadcast receiver that, for a non-null intent, reads the permission-array string extra and
 * then, on API 23 and later, throws.
 */
package com.jaltalor.platform.player.audio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PermissionHelper$PermissionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				intent.getStringArrayExtra("extraKeyPermissionArray");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					throw null;
				}
			}
		}
}
