package calbetix.service;

import calbetix.view.BookView;
import calbetix.view.LibraryView;

/**
 * Hands each call to the Java core's library service; the members that the app never calls stay
 * native. Libraries and books are named by their keys (paths under the root library).
 */
public class LibraryService {
    private static valrovex.service.LibraryService core() {
        return Core.services().getLibraryService();
    }

    public LibraryView libraryAdd(String parentLibraryKey, String name) { return core().libraryAdd(parentLibraryKey, name); }

    public boolean libraryExist(String key) { return core().libraryExist(key); }

    public boolean libraryRemove(String key) { return core().libraryRemove(key); }

    public boolean libraryRename(String oldKey, String newKey, String newName) {
        return core().libraryRename(oldKey, newKey, newName);
    }

    public LibraryView rootLibraryView() { return core().rootLibraryView(); }

    public native LibraryView rootLibraryAdd(String name);

    public void librarySelect(String key) { core().librarySelect(key); }

    public native LibraryView libraryView(String key);

    public native int librarySize();

    public LibraryView[] libraryViews() { return core().libraryViews().toArray(new LibraryView[0]); }

    public boolean bookExist(String key) { return core().bookExist(key); }

    public void bookSelect(String bookKey) { core().bookSelect(bookKey); }

    /**
     * Takes a library key and the new book's file name, "name.mnote".
     */
    public BookView bookAdd(String libraryKey, String bookFileName) { return core().bookAdd(libraryKey, bookFileName); }

    /**
     * Takes a library key, the new book's file name, "name.mbook", and the path of the PDF file it
     * is made of.
     */
    public BookView pdfBookAdd(String libraryKey, String bookFileName, String pdfPath) {
        return core().bookAdd(libraryKey, bookFileName, pdfPath);
    }

    public native int bookSize();


    public boolean libraryDuplicate(String key, String duplicateName) { return core().libraryDuplicate(key, duplicateName); }

    public BookView bookDuplicate(String bookKey, String newName) { return core().bookDuplicate(bookKey, newName); }

    public boolean bookMove(String libraryKey, String bookKey) { return core().bookMove(libraryKey, bookKey); }

    public void onLibraryEntry() { core().onLibraryEntry(); }

    public native void onLibraryExit();

    public native boolean validateFileName(String name);

    public native void deleteBooks();
    public native void deleteLibraries();

    public boolean bookRemove(String key) { return core().bookRemove(key); }

    public native String[] scanPdfBooks();

    public boolean bookRename(String newKey, String oldKey, String newName) {
        return core().bookRename(newKey, oldKey, newName);
    }

}
