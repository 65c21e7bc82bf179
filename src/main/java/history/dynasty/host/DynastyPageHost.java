/*
 * Empty marker interface; listeners cast it to DynastyActivityBinder to reach the activity and its
 * helpers.
 */
package history.dynasty.host;

public interface DynastyPageHost {
}
