/*
 * Four menu kinds, with NONE first at ordinal zero.
 */
package mbase.enums;

public enum MenuType {
    NONE,
    ACTION_MENU,
    SINGLE_ACTION_MENU,
    PASTE_MENU
}
