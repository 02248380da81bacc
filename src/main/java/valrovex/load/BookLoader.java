/*
 * Looks for a book's content.txt under the library root and reads its first line to pick a loader
 * by version. Only version "1.7" is handled, by the v1.7 loader, which is given just the book. A
 * missing file or any other version leaves the book as it was and raises no error.
 */
package valrovex.load;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import mbase.common.MObject;
import mbase.service.FileService;

import valrovex.library.Book;
import valrovex.util.StringUtil;

public class BookLoader extends MObject {
    protected FileService fileService;
    protected String libraryRoot;
    protected String imageRoot;
    protected float backgroundPadding;
    protected float lineAllowance;

    protected BookLoaderV1F7 bookLoaderV1f7;

    public BookLoader(FileService fileService, String libraryRoot, String imageRoot, float backgroundPadding, float lineAllowance) {
        this.fileService = fileService;
        this.libraryRoot = libraryRoot;
        this.imageRoot = imageRoot;
        this.backgroundPadding = backgroundPadding;
        this.lineAllowance = lineAllowance;
        bookLoaderV1f7 = new BookLoaderV1F7(fileService, libraryRoot, imageRoot, backgroundPadding, lineAllowance);
    }

    public void load(Book book) throws IOException {

        debug("/////////////////////////////////////////////////////////bookLoaderPath" + StringUtil.buildPath(libraryRoot,"Data","Library",book.path(),"/"));
        // The content file sits in the folder given by the library root plus the book's relative
        // path from Book.path().
        String bookLoaderPath = StringUtil.buildPath(libraryRoot,book.path(),"content.txt");
        debug("Load Book On Path: " + bookLoaderPath);
        if (fileService.exist(bookLoaderPath)) {
            debug("Load Book On Path: " + bookLoaderPath);
            String text = fileService.read(bookLoaderPath);
            debug("//////////////////////////////////////" + text);
            BufferedReader reader = new BufferedReader(new StringReader(text));
            String line = reader.readLine();
            // The version is the second space-separated token, so a first line "v 1.7" gives
            // "1.7". An empty text makes readLine return null, and a line with no space has no
            // second token, so both throw.
            String version = line.split(" ")[1];
            debug("///////////////////////version = " + version);
            if (version.equals("1.7")) {
                debug("///////////////////////version == 1.7 is true");
                bookLoaderV1f7.load(book);
                debug("Book has been loaded with v1.7");
            }
        }
    }
}
