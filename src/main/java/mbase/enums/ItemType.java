/*
 * Item kinds; ITEM_TYPE_COUNT comes last, so its ordinal, 5, equals the number of kinds before it.
 */
package mbase.enums;

public enum ItemType {
    SKETCH,
    STROKE,
    HIGHLIGHTER,
    IMAGE,
    SHAPE,
    ITEM_TYPE_COUNT
}
