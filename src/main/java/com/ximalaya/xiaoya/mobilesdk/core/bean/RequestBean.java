package com.ximalaya.xiaoya.mobilesdk.core.bean;

/**
 * The url of a request as it is sent, handed to the listener before the request runs.
 */
public class RequestBean {

    public String url;

    public RequestBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
