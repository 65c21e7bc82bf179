/*
 * Source of DNS answers that DnsManager orders by priority and queries.
 */
package app.dns;

import com.sina.util.dnscache.model.HttpDnsPack;

public interface DnsProvider {
    int getPriority();

    boolean isEnabled();

    HttpDnsPack query(String host);
}
