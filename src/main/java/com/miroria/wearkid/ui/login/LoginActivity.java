/*
 * Concrete login screen for the base class. Both static entries delegate to
 * BaseLoginActivity.startLoginPage; start passes OrderTrackNone when the caller has no tracking
 * data.
 */
package com.miroria.wearkid.ui.login;

import android.content.Context;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;

public class LoginActivity extends BaseLoginActivity {

    public static void startLoginPage(Context context, OrderTrack trackExtra) {
        BaseLoginActivity.startLoginPage(context, trackExtra);
    }

    public static void start(Context context) {
        BaseLoginActivity.startLoginPage(context, new OrderTrackNone());
    }

}
