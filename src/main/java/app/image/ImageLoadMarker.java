/*
 * Empty marker interface with no methods, constants or fields.
 */
package app.image;

public interface ImageLoadMarker {
}
