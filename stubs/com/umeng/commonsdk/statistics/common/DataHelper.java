// Stand-in for com.umeng.commonsdk.statistics.common.DataHelper (Umeng common SDK, not served).
package com.umeng.commonsdk.statistics.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DataHelper {
    // The throwable's stack trace, as printed.
    public static String convertExceptionToString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
