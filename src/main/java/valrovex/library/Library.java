/*
 * Forms a tree of libraries, each holding its books and child libraries in lists. A child
 * registers itself with its parent when given one, and path builds a relative folder path by
 * walking up to the root.
 */
package valrovex.library;

import java.util.ArrayList;
import java.util.List;

import mbase.common.MObject;

public class Library extends MObject {
    protected String name;
    protected Library library;
    protected List<Book> books;
    protected List<Library> libraries;

    public Library(Library library, String name) {
        setLibrary(library);
        this.name = name;
        books = new ArrayList<Book>();
        libraries = new ArrayList<Library>();
    }

    public void close() {
        // Clearing leaves this library in its parent's list.
        books.clear();
        libraries.clear();
    }

    public void add(Book book) {
        books.add(book);
    }

    public void add(Library library) {
        libraries.add(library);
    }

    public void bookRemove(Book book) {
        books.remove(book);
    }

    public void libraryRemove(Library library) {
        libraries.remove(library);
    }

    public int bookCount() {
        return books.size();
    }

    public int libraryCount() {
        return libraries.size();
    }

    public String path() {
        // A root has no parent, so it yields an empty path and leaves out its own name; a library
        // B inside A under the root gives "A/B/".
        return this.getLibrary() != null ? library.path() + name + "/" : "";
    }

    public Library getLibrary() {
        return this.library;
    }

    public void setLibrary(Library library) {
        this.library = library;
        // A null parent marks a root, which is registered nowhere.
        if (library != null)
            library.add(this);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Book> getBooks() {
        return books;
    }

    public List<Library> getLibraries() {
        return libraries;
    }
}
