/*
 * Callback for network changes, given a context, an intent, a NetworkType.NetWorkType value and a
 * subtype integer.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.ximalaya.ting.android.xmutil.NetworkType;

public interface NetworkChangeListener {

    public void onNetworkChanged(Context context, Intent intent, NetworkType.NetWorkType netWorkType, int subType);
}
