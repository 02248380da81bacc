/*
 * The two book kinds with their ids. fromInteger gives null for any id other than 0 or 1.
 */
package calbetix.enums;

public enum BookTypeEnum {
    HW_BOOK(0),
    PDF_BOOK(1);

    int id;

    BookTypeEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static BookTypeEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return HW_BOOK;
            case 1:
                return PDF_BOOK;
        }
        return null;
    }
}
