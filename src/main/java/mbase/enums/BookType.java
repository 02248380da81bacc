/*
 * Distinguishes the two kinds of book, HW_BOOK and PDF_BOOK.
 */
package mbase.enums;

public enum BookType {
    HW_BOOK,
    PDF_BOOK
}
