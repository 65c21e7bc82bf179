/*
 * Fetches the device uuid from the shared EncryptUtil, logs it, stores it in a static field and
 * returns it.
 */
package com.ximalaya.ting.android.encryptservice;

import android.content.Context;

import app.util.LogUtil;

public class DeviceTokenUtil {
	public static String mDeviceToken;

	public static String getDeviceToken(Context pContext) {
		// A null context returns an empty string and leaves the cached token as it was. Any other
		// context is not passed on, because EncryptUtil uses its own context field.
		if (pContext == null) {
			return "";
		}

		mDeviceToken = EncryptUtil.getInstance().getUuid();
		LogUtil.verbose("DeviceUtile", "###########&&&&&&uuid=====================" + mDeviceToken);
		return mDeviceToken;
	}

}
