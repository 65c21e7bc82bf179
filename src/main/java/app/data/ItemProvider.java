/*
 * Declares a single lookup that returns an item for a given holder index.
 */
package app.data;

public interface ItemProvider {

    Object getItem(int holderIndex);
}
