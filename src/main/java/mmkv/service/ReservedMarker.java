/*
 * Declares an empty class with no fields, methods or supertype.
 */
package mmkv.service;

public class ReservedMarker {}
