package com.zalrovo.rest;

/**
 * Log record of a request, for the report callbacks.
 */
public class LogData {

    public String url;
    public long time = System.currentTimeMillis();

    public LogData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }
}
