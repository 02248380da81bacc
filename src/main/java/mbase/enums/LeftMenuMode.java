/*
 * Three left menu modes: two bookshelf views and SETTING.
 */
package mbase.enums;

public enum LeftMenuMode {
    BOOKSHELF_PAGES,
    BOOKSHELF_BACKGROUND,
    SETTING
}
