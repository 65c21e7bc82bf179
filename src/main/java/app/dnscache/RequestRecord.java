/*
 * Holds one config request's URL, error code and message, and whether it was the final attempt,
 * for the DnsMonitor callbacks.
 */
package app.dnscache;

public class RequestRecord {
    public String url;

    public boolean isLast;

    public int errorCode;

    public String errorMessage;

    public RequestRecord(String url) {
        this.url = url;
        System.currentTimeMillis();
    }
}
