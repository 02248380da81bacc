package calbetix.service;

import calbetix.view.BookView;
import calbetix.view.PDFIndexView;
import calbetix.view.PageView;

/**
 * All members are native and the class has no fields. Each call goes straight to the JNI library.
 */
public class BookShelfService {
    public native BookView bookAdd(String name);
    public native void bookClear();
    public native boolean bookExist(String name);
    public native boolean bookUnshelf(String name);
    public native void bookRemove(String name);
    public native String bookKey();
    public native String bookName();
    public native String bookNameWithoutExt();
    public native BookView bookSelect(String key);
    public native void bookActivate(String key);
    public native int bookSize();
    public native BookView[] bookViews();
    public native boolean libraryHasBooks(String libraryName);

    public native PageView[] pageViews();
    public native int pageNumber();
    public native int lastPageNumber();
    /**
     * Returns a plain int. BookTypeEnum.fromInteger decodes 0 and 1 and gives null for anything
     * else.
     */
    public native int activeBookType();
    public native int pageCount();
    public native void pageSelect(int pageNumber);
    public native void pageAdd();
    public native void pageDuplicate();
    public native void selectedPageRemove();
    public native void selectedPageUp();
    public native void selectedPageDown();

    // Tree view
    public native PDFIndexView pdfIndexRoot();

    public native void pdfExport();

}
