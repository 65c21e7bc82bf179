/*
 * Serializable value naming one remote intent: the domain and code that getXYIntent writes into
 * its JSON, plus a source number.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.request;

import java.io.Serializable;

public class Action implements Serializable {

    public static int SOURCE = 2;
    public final String domain;
    public final String code;
    public final int source;

    public Action(String domain, String code, int source) {
        this.domain = domain;
        this.code = code;
        this.source = source;
    }

}
