/*
 * Enumerates the four auto-connect point kinds, with NULL_POINT first at ordinal zero.
 */
package mbase.enums;

public enum AutoConnectPointType {
    NULL_POINT,
    VERTEX,
    BOUNDARY,
    GUIDING
}
