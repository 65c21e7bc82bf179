/*
 * Marker type with no methods; DnsManager implements it.
 */
package app.dns;

public interface DnsService {
}
