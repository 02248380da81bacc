/*
 * Describes one library node that holds its books and nested libraries, which form a tree. Both
 * arrays keep the references passed in. Only the key, name and books have getters.
 */
package calbetix.view;

public class LibraryView {
    protected String key;
    protected String name;
    protected BookView[] bookViews;
    protected LibraryView[] libraryViews;

    public LibraryView(String key, String name, BookView[] bookViews, LibraryView[] libraryViews) {
        this.key = key;
        this.name = name;
        this.bookViews = bookViews;
        this.libraryViews = libraryViews;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public BookView[] getBookViews() {
        return bookViews;
    }
}
