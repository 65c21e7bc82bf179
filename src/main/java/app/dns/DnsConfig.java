/*
 * Holds process-wide mutable settings that the providers and DnsManager read directly: an on/off
 * switch per provider, the server addresses they query, and the IP family mode.
 */
package app.dns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DnsConfig {
    // enable provider
    public static boolean linkeyeEnabled = true;
    public static boolean dnspodEnabled = true;
    public static boolean udpEnabled = true;

    public static boolean debugMode;
    public static int requestCount;
    public static int failureCount;

    public static ArrayList<String> linkeyeHosts = new ArrayList();
    public static String dnspodUrl = "";
    public static String udpServer = "";

    public static int cacheTtlMillis = 3600 * 1000;
    public static int retryInterval = 1;

    /**
     * The providers treat 1 as IPv4 only, 2 as IPv4 plus one IPv6 address, and 3 as IPv6 only.
     */
    public static int ipMode = 1;
    public static int maxRetries = 1;

    public static boolean initialized = false;
    public static boolean filterUnreachableIp = false;
    public static boolean myHttpServerEnabled = false;
    public static Map<String,String> extraParams = new HashMap();
}
