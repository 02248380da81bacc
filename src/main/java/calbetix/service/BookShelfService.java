/*
 * Forwards bookshelf calls to the Java core's bookshelf service, which is fetched through
 * Core.services() on every call, and adapts results for the app. Lists become arrays, the book
 * type becomes its ordinal, and each method handles checked IOExceptions in its own way. pdfExport
 * is routed to the export service instead.
 */
package calbetix.service;

import java.io.IOException;
import java.io.UncheckedIOException;

import calbetix.view.BookView;
import calbetix.view.PDFIndexView;
import calbetix.view.PageView;

/**
 * Hands each call to the Java core's bookshelf service; the members that the app never calls stay
 * native.
 */
public class BookShelfService {
    /**
     * Not cached, so each call reaches the service that Core.services() holds at that moment.
     */
    private static valrovex.service.BookshelfService core() {
        return Core.services().getBookshelfService();
    }


    public BookView bookAdd(String name) { return core().bookAdd(name); }
    public native void bookClear();
    public boolean bookExist(String name) { return core().bookExist(name); }
    /**
     * An IOException from the core becomes false, so a false result can mean either that the core
     * declined or that I/O failed.
     */
    public boolean bookUnshelf(String name) {
        try {
            return core().bookUnshelf(name);
        } catch (IOException e) {
            return false;
        }
    }
    public native void bookRemove(String name);
    public String bookKey() { return core().bookKey(); }
    public native String bookName();
    public native String bookNameWithoutExt();
    /**
     * Wraps an IOException in UncheckedIOException. Callers then need no throws clause but still
     * see the failure, unlike bookUnshelf, which hides it.
     */
    public BookView bookSelect(String key) {
        try {
            return core().bookSelect(key);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public native void bookActivate(String key);
    public int bookSize() { return core().bookSize(); }
    /**
     * toArray(new BookView[0]) returns a new array sized to the list; an empty shelf gives length
     * 0.
     */
    public BookView[] bookViews() { return core().bookViews().toArray(new BookView[0]); }
    public boolean libraryHasBooks(String libraryName) { return core().libraryHasBooks(libraryName); }

    public native PageView[] pageViews();
    public int pageNumber() { return core().pageNumber(); }
    public native int lastPageNumber();
    /**
     * Returns the position of the core's book type within its own enum, not a stored id.
     */
    public int activeBookType() { return core().activeBookType().ordinal(); }
    public int pageCount() { return core().pageCount(); }
    public void pageSelect(int pageNumber) { core().pageSelect(pageNumber); }
    public void pageAdd() { core().pageAdd(); }
    public void pageDuplicate() { core().pageDuplicate(); }
    public void selectedPageRemove() { core().selectedPageRemove(); }
    public void selectedPageUp() { core().selectedPageUp(); }
    public void selectedPageDown() { core().selectedPageDown(); }

    // Tree view
    public PDFIndexView pdfIndexRoot() { return core().pdfIndexRoot(); }

    /**
     * Export goes through the export service, not the bookshelf service.
     */
    public void pdfExport() {
        Core.services().getExportService().pdfExport();
    }

}
