package calbetix.service;

import calbetix.view.BookView;
import calbetix.view.LibraryView;

/**
 * All members are native and there are no Java fields, so nothing is cached on this side between
 * calls.
 */
public class LibraryService {
    public native LibraryView libraryAdd(String rootLibraryKey, String name);

    public native boolean libraryExist(String name);

    public native boolean libraryRemove(String name);

    public native boolean libraryRename(String rootLibraryKey, String oldName, String newName);

    public native LibraryView rootLibraryView();

    public native LibraryView rootLibraryAdd(String name);

    public native void librarySelect(String name);

    public native LibraryView libraryView(String key);

    public native int librarySize();

    public native LibraryView[] libraryViews();

    public native boolean bookExist(String name);

    public native void bookSelect(String bookKey);

    /**
     * Takes a library key and a book key, while bookExist and bookRemove take plain names.
     */
    public native BookView bookAdd(String libraryKey, String bookKey);

    /**
     * Works like bookAdd but also takes the local path of the PDF file to attach.
     */
    public native BookView pdfBookAdd(String libraryKey, String bookKey, String pdfLocalPath);

    public native int bookSize();


    public native boolean libraryDuplicate(String libraryName, String duplicateName);

    public native BookView bookDuplicate(String libraryName, String bookName);

    public native boolean bookMove(String bookName, String newLibraryName);

    public native void onLibraryEntry();

    public native void onLibraryExit();

    public native boolean validateFileName(String name);

    public native void deleteBooks();
    public native void deleteLibraries();

    public native boolean bookRemove(String name);

    public native String[] scanPdfBooks();

    public native boolean bookRename(String libraryKey, String bookName, String newName);

}
