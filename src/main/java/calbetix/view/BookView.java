/*
 * Carries one book's display data: key, name, page count, selection flag and type. The type
 * arrives as an int and is converted once by BookTypeEnum.fromInteger in the constructor.
 */
package calbetix.view;

import calbetix.enums.BookTypeEnum;

public class BookView {
    protected String key;
    protected String name;
    protected int pageCount;
    protected boolean selected;
    protected BookTypeEnum bookType;

    public BookView(String key, String name, int pageCount, boolean selected, int type) {
        this.key = key;
        this.name = name;
        this.pageCount = pageCount;
        this.selected = selected;
        // The int is mapped when the object is built, so getBookType returns the stored enum
        // without converting again.
        this.bookType = BookTypeEnum.fromInteger(type);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public BookTypeEnum getBookType() {
        return bookType;
    }
}
