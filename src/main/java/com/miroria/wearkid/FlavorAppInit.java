/*
 * Contract each build channel implements to run its own setup on the Application.
 */
package com.miroria.wearkid;

import android.app.Application;

/**
 * 由各个渠道自行实现的初始化接口。
 */
public interface FlavorAppInit {
	String TAG = "FlavorAppInit";

	/**
	 * 初始化操作。
	 */
	void init(Application application);
}
