/*
 * Declares one method that returns a String value.
 */
package app.util;

public interface ValueSupplier {

    String getValue();
}
