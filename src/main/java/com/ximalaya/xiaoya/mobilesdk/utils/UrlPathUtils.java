/*
 * Pulls an intent name from a URL: when the last path segment is "invoke" it is cut from the
 * "intent" query parameter, otherwise the path is returned. Empty input or any exception gives "".
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlPathUtils {
    public static String getIntent(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String intent = "";
        try {
            Uri uri = Uri.parse(url);
            if ("invoke".equals(uri.getLastPathSegment())) {
                String paramEvent = uri.getQueryParameter("intent");
                if (url.contains("intent") && paramEvent.indexOf("intent") >= 0) {
                    int index = paramEvent.indexOf("intent");
                    // Starts nine characters after "intent" and ends at the next double quote. For
                    // {"intent":"play"}, "intent" is at 2, the start is 11, the quote is at 15,
                    // giving play.
                    int endIndex = paramEvent.indexOf("\"", index + 9);
                    intent = paramEvent.substring(index + 9, endIndex);

                }
            } else {
                intent = uri.getPath();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;

    }
}
