package valrovex.service;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mbase.canvas.Canvas;
import mbase.enums.BookType;
import mbase.enums.LeftMenuMode;

import valrovex.library.Book;
import valrovex.library.Page;
import valrovex.state.NoteState;
import valrovex.util.AppUtil;
import valrovex.util.Builder;
import valrovex.util.StringUtil;
import calbetix.view.BookView;
import calbetix.view.PDFIndexView;
import calbetix.view.PageView;

/**
 * Book shelf service.
 */
public class BookshelfService extends NoteService {

  /**
   * Map { File path: Book } of books shelfed for easy browsing.
   */
  protected Map<String, Book> bookshelfMap;

  //-----------------------------------------------------------------------------------------------
  //- Constructor

  /**
   * Creates book service.
   *
   * @param state
   *        State object with global fields.
   * @param services
   *        Services container.
   */
  public BookshelfService(NoteState state, NoteServices services) {
    super(state, services);
    // Kept in the order books were added, which book(index), bookModels and bookViews follow.
    bookshelfMap = new LinkedHashMap<String, Book>();
  }

  /**
   * Activates new page and formats page for left preview menu if needed.
   *
   * @param page
   *        New active page.
   */
  public void pageActivate(Page page) {
    // The outgoing page drops its caches before the switch, and the new page loads them last,
    // after any formatting for the bookshelf background menu.
    if (activePage() != null) {
      activePage().dropCaches();
    }
    activePage(page);

    if (this.leftMenuVisible() &&
        leftMenuMode() == LeftMenuMode.BOOKSHELF_BACKGROUND) {
      this.formatPage();
    }

    activePage().loadCaches(this.getFileService());
  }

  //-----------------------------------------------------------------------------------------------
  //- Book management

  /**
   * Size of book map cache.
   *
   * @return Size of book map cache.
   */
  public int bookSize() {
    return bookshelfMap.size();
  }

  /**
   * Books in shelf.
   *
   * @return List of books in shelf.
   */
  public List<Book> bookModels() {
    List<Book> blist = new ArrayList<Book>();
    for (Map.Entry<String, Book> b: bookshelfMap.entrySet()) {
      blist.add(b.getValue());
    }
    return blist;
  }

  public Book bookFind(String key) {
    if (bookExist(key)) {
      return bookshelfMap.get(key);
    }
    return null;
  }

  /**
   * Get book by index (0-based).
   *
   * @param index
   *        Index (key).
   * @return Book.
   */
  public Book book(int index) {
    // Only the upper bound is checked. A negative index makes bookModels().get throw
    // IndexOutOfBoundsException.
    if (index >= bookshelfMap.size()) {
      return null;
    }
    // Rebuilds the whole list on every call, and the index follows the shelf order.
    return bookModels().get(index);
  }

  /**
   * Checks if book with key exists in books map.
   *
   * @param key
   *        String path.
   * @return Boolean.
   */
  public boolean bookExist(String key) {
    // A key mapped to null counts as absent.
    return bookshelfMap.get(key) != null;
  }

  /**
   * Removes book from book map cache.
   *
   * @param key
   *        File path.
   */
  public void bookRemove(String key) {
    bookshelfMap.remove(key);
  }

  /**
   * Clears books.
   */
  public void bookClear() {
    bookshelfMap.clear();
  }

  /**
   * Add book to shelf.
   *
   * @param book
   *        Book to add to books map.
   */
  public void bookAdd(Book book) {
    // A book with an already shelfed path replaces the earlier entry.
    bookshelfMap.put(book.path(), book);
  }

  /**
   * Add book to shelf with custom key.
   *
   * @param key
   *        Key (path).
   * @param book
   *        Book to shelf.
   */
  public void bookAdd(String key, Book book) {
    bookshelfMap.put(key, book);
  }

  /**
   * Find book in library and add it to shelf.
   *
   * @param libraryBookPath
   *        Path to book (key).
   * @return View of added book, or null if it is already shelfed.
   */
  public BookView bookAdd(String libraryBookPath) {
    // Already shelfed: returns null and skips the meta save.
    if (bookFind(libraryBookPath) != null) {
      return null;
    }
    // The path must exist in the library, because book.path() is read straight from the result.
    // The shelf key is book.path(), not the argument.
    Book book = getLibraryService().bookFind(libraryBookPath);

    bookAdd(book.path(), book);
    if (!this.getSaveService().saveBookshelfMeta()) {
      // A failed meta save ends the application rather than keeping a shelf that differs from
      // mshelf.meta.
      AppUtil.abortApplication("Can't save mshelf.meta file after adding new shelf book");
    }

    return Builder.buildBookView(book, true);
  }

  /**
   * Unshelf book.
   *
   * @param bookKey
   *        File path (key).
   */
  public boolean bookUnshelf(String bookKey) throws IOException {
    bookRemove(bookKey);
    // Needs an active book. If the active book was unshelfed, it is saved and the first book on
    // the shelf is selected.
    if (!bookExist(this.activeBook().path())) {
      this.bookSelect(book(0), true);
    }

    if (!this.getSaveService().saveBookshelfMeta()) {
      AppUtil.abortApplication("Can't save mshelf.meta file after unshelf book");
    }

    return true;
  }

  /**
   * Activate book. Closes the previously active book.
   *
   * @param book
   *        Active book.
   */
  public void bookActivate(Book book) {
    if (activeBook() != null) {
      activeBook().close();
    }
    activeBook(book);
  }

  /**
   * Activate shelfed book by its path.
   *
   * @param bookPath
   *        Book path.
   */
  public void bookActivate(String bookPath) {
    // An unknown path activates null after closing the current book.
    bookActivate(bookshelfMap.get(bookPath));
  }

  /**
   * Select book. Optionally save current book, then deactivate it. Load new and then reload
   * offscreen canvas so it can be used.
   *
   * @param book
   *        Book to select.
   * @param saveAndClose
   *        Should current book be saved.
   * @throws IOException
   */
  public BookView bookSelect(Book book, boolean saveAndClose) throws IOException {
    // Save old book
    if (saveAndClose && !getSaveService().save(activeBook())) {
      // Aborts before the switch, so an unsaved active book is never closed by it.
      AppUtil.abortApplication("Can't save current active book before selecting new one");
    }

    // Activate new book and load its data
    this.bookActivate(book);
    // Loading runs after activation because it reads activeBook().
    getLoadService().load(this.activeBook());

    // Set offscreen redraw
    getPageService().refreshOffscreen();

    return Builder.buildBookView(book, true);
  }

  /**
   * Select book by file path as key. Save and close older.
   *
   * @param key
   *        Book file path (key).
   * @throws IOException
   */
  public BookView bookSelect(String key) throws IOException {
    return this.bookSelect(bookshelfMap.get(key), true);
  }

  //-----------------------------------------------------------------------------------------------
  //- Page handling

  /**
   * Select page from book pages.
   *
   * @param index
   *        Index (key) of page.
   */
  public void pageSelect(int index) {
    // Out-of-range indexes are ignored, leaving the active page and offscreen mode unchanged.
    if (index < 0) {
      return;
    }
    if (index >= activeBook().size()) {
      return;
    }

    this.pageActivate(activeBook().page(index));
    getPageService().refreshOffscreen();
  }

  /**
   * Duplicate current page, insert the copy into the book and select it.
   */
  public void pageDuplicate() {
    // The copy inserts itself where the active page is, so the active page, now after it, stays
    // the one shown.
    activePage().clone();
    this.pageSelect(activePage().getIndex());
  }

  public void pageAdd() {
    // The new page goes one past the active page; pageSelect then moves to it.
    int index = activePage().getIndex() + 1;
    Builder.buildPage(activeBook(), index);
    this.pageSelect(index);
  }

  /**
   * Renders a page into the given canvas.
   *
   * @param pageIndex Index of page to render.
   * @param canvas Target canvas.
   */
  public void pageThumbnail(int pageIndex, Canvas canvas) {
    if (activeBook().getType() == BookType.PDF_BOOK) {
      activePage().getIndex();
    }

    // Render page into the rest of canvas, at the thumbnail scale
    canvas.beginTransform();
    canvas.scale(scaleFactor(), scaleFactor());
    getPageService().render(canvas, pageIndex);
    canvas.endTransform();
  }

  /**
   * Swap selected page with previous page.
   */
  public void selectedPageUp() {
    int index = activePage().getIndex();
    // Already first: no swap. The active page object stays selected in both directions.
    if (index == 0) {
      return;
    }
    activeBook().pageSwap(index, index - 1);
  }

  /**
   * Swap selected page with next page.
   */
  public void selectedPageDown() {
    int index = activePage().getIndex();
    if (index == activeBook().size() - 1) {
      return;
    }
    activeBook().pageSwap(index, index + 1);
  }

  /**
   * Delete selected page.
   */
  public void selectedPageRemove() {
    // The last remaining page is never removed, so a book keeps at least one page.
    if (activeBook().size() == 1) {
      return;
    }

    int index = activePage().getIndex();
    activeBook().getPages().remove(index);
    activeBook().pageRemove(index);

    // Selects the page before the removed one, e.g. removing index 3 selects 2; removing index 0
    // selects the new first page.
    if (index == 0) {
      this.pageSelect(0);
    } else {
      this.pageSelect(index - 1);
    }
  }

  //-----------------------------------------------------------------------------------------------
  //- Getters

  public String bookName() {
    return activeBook().getName();
  }

  public String bookKey() {
    return activeBook().path();
  }

  public String bookNameWithoutExt() {
    return StringUtil.buildPath(activeBook().getName());
  }

  public int pageNumber() {
    return activePage().getIndex();
  }

  public int pageCount() {
    return activeBook().size();
  }

  /**
   * Preview (mini) view of books container for left-side menu.
   *
   * @return List of book views.
   */
  public List<BookView> bookViews() {
    List<BookView> bookviews = new ArrayList<BookView>();
    for (Map.Entry<String, Book> book: bookshelfMap.entrySet()) {
      // The active book is found by identity, not by path.
      bookviews.add(Builder.buildBookView(book.getValue(), (book.getValue() == this.activeBook())));
    }
    return bookviews;
  }

  public BookType activeBookType() {
    return activeBook().getType();
  }

  public List<PageView> pageViews() {
    List<PageView> pageviews = new ArrayList<PageView>();
    for (Page page: activeBook().getPages()) {
      // The active page is likewise matched by identity.
      pageviews.add(Builder.buildPageView(page, (page == this.activePage())));
    }
    return pageviews;
  }

  /**
   * The outline of the active PDF book, with 0-based page numbers; an empty root when there is
   * none.
   */
  public PDFIndexView pdfIndexRoot() {
    PDFIndexView root = new PDFIndexView("", 0);
    try (PDDocument document = PDDocument.load(new File(activeBook().getPdfPath()))) {
      PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
      if (outline != null) index(document, outline, root);
    } catch (IOException exception) {
      debug("Can't read the outline of " + activeBook().getPdfPath() + ": " + exception);
    }
    return root;
  }

  protected void index(PDDocument document, PDOutlineNode node, PDFIndexView view) throws IOException {
    for (PDOutlineItem item : node.children()) {
      PDPage page = item.findDestinationPage(document);
      PDFIndexView child = new PDFIndexView(item.getTitle(), page == null ? 0 : document.getPages().indexOf(page));
      view.addChild(child);
      index(document, item, child);
    }
  }

  /**
   * Checks if some books of library are shelfed.
   *
   * @param libraryKey
   *        Library key.
   * @return Boolean.
   */
  public boolean libraryHasBooks(String libraryKey) {
    // Returns on the first shelfed book; the library key must resolve to a library.
    for (Book book: getLibraryService().libraryFind(libraryKey).getBooks()) {
      if (bookExist(book.path())) {
        return true;
      }
    }
    return false;
  }
}
