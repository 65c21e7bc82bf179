/*
 * Marker interface with no methods; holders cast it to DynastyActivityCallback to reach the
 * activity.
 */
package history.dynasty.host;

public interface DynastyActivityHost {
}
