/*
 * create rewrites the host of url through CommonUtils.replaceHost, wrapping IPv6 literals in
 * brackets as URL syntax requires, then builds a holder; both constructors store the host argument
 * itself in text.
 */
package app.dnscache;

import app.utils.CommonUtils;

public class TextHolder {

    public String text = null;

    public static TextHolder create(String host, String url, String path) {
        String text = "";
        if (CommonUtils.isIpv6Address(host)) {
            text = CommonUtils.replaceHost(url, path, "[" + host + "]");
        } else {
            text = CommonUtils.replaceHost(url, path, host);
        }
        return new TextHolder(host, text, path);
    }

    public TextHolder(String host, String url, String path) {
        this.text = host;
        if (!CommonUtils.isIpv4Address(host)) {
            CommonUtils.isIpv6Address(host);
        }
    }

    public TextHolder(String host, String url, String path, String extra) {
        this.text = host;
    }
}
