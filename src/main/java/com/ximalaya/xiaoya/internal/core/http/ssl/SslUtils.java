/*
 * Supplies the TLS pieces for HTTP clients: each getSocketFactory call builds a new
 * CompatSSLSocketFactory, while the hostname verifier is the platform default, captured once at
 * class load and shared.
 */
package com.ximalaya.xiaoya.internal.core.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL工具类
 *
 */
public final class SslUtils {

    public static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * @return 返回一个CompatSSLSocketFactory
     */
    public static SSLSocketFactory getSocketFactory() {
        return new CompatSSLSocketFactory();
    }

    /**
     * @return 返回系统默认的HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HOSTNAME_VERIFIER;
    }
}
