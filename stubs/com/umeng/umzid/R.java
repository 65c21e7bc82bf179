// Stand-in for com.umeng.umzid.R (aapt makes it from the Umeng AAR, not served): the value comes from the app's generated R.
package com.umeng.umzid;

public final class R {
    public static final class string {
        public static final int app_name = com.miroria.wearkid.pro.R.string.app_name;
    }
}
