/*
 * Declares an empty interface with no members, so implementing it only tags a type.
 */
package app.barrage.widget;

public interface DialogMarker {
}
