// Stand-in for com.umeng.commonsdk.debug.UMLogUtils (Umeng common SDK, not served): no log viewer here, the url stays as it is.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String url) {
        return url;
    }
}
