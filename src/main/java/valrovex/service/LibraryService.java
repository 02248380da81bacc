/*
 * Keeps the in-memory index of libraries and books, each map keyed by the object's path(), and
 * mirrors create, rename, copy, move and delete onto the note library folder through the file
 * service. Most operations change the disk first and update the maps only when that file call
 * succeeds. New books get a background whose three parts are built without a book and pointed at
 * it afterwards; the book is then saved through the save service and returned as a view.
 * LoadService fills the maps through bookAdd and libraryAdd, and the selection fields hold the
 * last library and book looked up by key.
 */
package valrovex.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mbase.enums.BackgroundFormatType;
import mbase.enums.BookType;

import valrovex.background.Background;
import valrovex.background.BackgroundColor;
import valrovex.background.BackgroundImage;
import valrovex.background.RuledBackgroundFormat;
import valrovex.library.Book;
import valrovex.library.Library;
import valrovex.sketch.PDFSketch;
import valrovex.state.NoteState;
import valrovex.util.AppUtil;
import valrovex.util.Builder;
import valrovex.util.StringUtil;
import calbetix.view.BookView;
import calbetix.view.LibraryView;

public class LibraryService extends NoteService {
	

	/**
	 * Set by bookSelect from bookMap; it is null when the key was unknown, and getSelectedBookPath
	 * then throws.
	 */
	protected Book selectedBook;

	/**
	 * Set by librarySelect from libraryMap; it is null for an unknown key, and
	 * getSelectedLibraryPath then throws.
	 */
	protected Library selectedLibrary;

	/////////////////////////////////////// model ///////////////////////////////////////////////////////////////

	//<bookPath, book>
	protected Map<String, Book> bookMap = new HashMap<>();
	//<libraryPath, library>
	protected Map<String, Library> libraryMap = new HashMap<>();

	////////////////////////////////////// constructor /////////////////////////////////////////////////////////

	public LibraryService(final NoteState noteState, final NoteServices noteServices) {
		super(noteState, noteServices);
	}

	////////////////////////////////////// model action ////////////////////////////////////////////////////////

	public void clearLibraries() {
		// Only the index is emptied; folders on disk are untouched. LoadService.loadLibraries
		// calls both clears before it rebuilds the index.
		libraryMap.clear();
	}

	public void clearBooks() {
		bookMap.clear();
	}

	//////////////////////////////////////book action///////////////////////////////////////////////

	public int bookSize() {
		return bookMap.size();
	}

	/**
	 * The values are copied into a new list, so callers can change the list without changing
	 * bookMap. The order is HashMap iteration order, which is not fixed.
	 */
	public List<Book> bookModels() {
		final List<Book> bookList = new ArrayList<>();
		final Iterator<Map.Entry<String, Book>> iterator = bookMap.entrySet().iterator();
		while (iterator.hasNext()) {
			bookList.add(iterator.next().getValue());
		}
		return bookList;
	}

	public Book bookFind(String bookKey) {
		// Returns null for a key that is not indexed, which is how LoadService.loadBookshelf hands
		// unknown shelf keys on.
		return bookMap.get(bookKey);
	}

	public boolean bookExist(final String bookKey) {
		// Checks the folder on disk under the note library root rather than bookMap, so a book
		// folder that was never indexed still counts.
		return getFileService().exist(StringUtil.buildPath(noteLibrary(), bookKey));
	}

	public boolean bookRemove(final String bookKey) {
		debug("////////////path of book " + StringUtil.buildPath(noteLibrary(), bookKey));
		debug("////////////book key " + bookKey);
		// The folder is deleted first, and only on success is the book detached from its library
		// and dropped from the index.
		if (!getFileService().remove(StringUtil.buildPath(noteLibrary(), bookKey))) {
			return false;
		} else {
			debug("////////////remove book done ");
			// bookKey has to be in bookMap here, because the book it finds is used without a null
			// check.
			Book deletingBook = bookMap.get(bookKey);
			deletingBook.getLibrary().bookRemove(deletingBook);
			bookMap.remove(bookKey);
		}
		return true;
	}

	public void bookAdd(Book book) {
		debug("//////////////bookmap add key " + book.path());
		// The key is book.path(), so a book whose path changes has to be removed under its old key
		// before it is added again, as bookRename and bookMove do.
		bookMap.put(book.path(), book);

	}

	public BookView bookAdd(final String libraryKey, final String bookName) {
		// Each background part is built with a null book because the book needs the finished
		// Background first. The parts are pointed at the book once it exists.
		RuledBackgroundFormat ruledBackgroundFormat =
				Builder.buildRuledBackgroundFormat(null, 0.5f, mm(8), "#000000",
												   mm(2), mm(8), "#ff0000");
		BackgroundImage backgroundImage = Builder.buildBackgroundImage(
				null, 0.5f, StringUtil.buildPath(noteImage(), "bkg-builtin-0-nonFormat.png"));
		BackgroundColor backgroundColor =
				Builder.buildBackgroundColor(null, 128, "#ffffff");
		Background bkg = Builder.buildBackground(backgroundColor, backgroundImage,
												 ruledBackgroundFormat, BackgroundFormatType.RULED);

		// A library key missing from libraryMap passes a null library to buildBook.
		Book book = Builder.buildBook(libraryMap.get(libraryKey), bookName,
									  pageWidth(), pageHeight(), bkg, BookType.HW_BOOK, true);

		ruledBackgroundFormat.setBook(book);
		backgroundImage.setBook(book);
		backgroundColor.setBook(book);
		// The book is indexed before it is saved. If the save fails, the index entry and the
		// library link are undone and null is returned.
		bookAdd(book);
		if (!getSaveService().save(book, true)) {
			bookMap.remove(book.path());
			book.getLibrary().bookRemove(book);
			return null;
		}
		return Builder.buildBookView(book, true);
	}

	/**
	 * The PDF file is copied to Resource/PDF/Reference.pdf inside the book folder, and the book
	 * gets a page for each of its pages. The book enters bookMap only after the copy succeeds.
	 */
	public BookView bookAdd(final String libraryKey, final String bookName, final String pdfFilePath) {
		// This is the same background as for a handwriting book, except that the format type is
		// NONE instead of RULED.
		RuledBackgroundFormat ruledBackgroundFormat =
				Builder.buildRuledBackgroundFormat(null, 0.5f, mm(8), "#000000",
												   mm(2), mm(8), "#ff0000");
		BackgroundImage backgroundImage = Builder.buildBackgroundImage(
				null , 0.5f, StringUtil.buildPath(noteImage(), "bkg-builtin-0-nonFormat.png"));
		BackgroundColor backgroundColor =
				Builder.buildBackgroundColor(null , 128.0f, "#ffffff");
		Background bkg = Builder.buildBackground(backgroundColor, backgroundImage,
												 ruledBackgroundFormat, BackgroundFormatType.NONE);

		Book book = Builder.buildBook(libraryMap.get(libraryKey), bookName,
									  pageWidth(), pageHeight(), bkg, BookType.PDF_BOOK);
		ruledBackgroundFormat.setBook(book);
		backgroundImage.setBook(book);
		backgroundColor.setBook(book);
		book.setPdfPath(StringUtil.buildPath(noteLibrary(), book.path(), "Resource/PDF/Reference.pdf"));
		try {
			if (!getFileService().copy(pdfFilePath, book.getPdfPath())) {
				return null;
			}
			// There is one book page per PDF page, so a 3-page file gives pages 0, 1 and 2. The
			// count is read from the copied file, not from pdfFilePath.
			for (int page = 0, count = PDFSketch.pageCount(book.getPdfPath()); page < count; page++) {
				Builder.buildPage(book, page);
			}
		} catch (IOException exception) {
			// A file that fails to parse loses its whole book folder, including the copy just
			// made, and the book is never indexed.
			debug("Not a PDF: " + pdfFilePath);
			getFileService().remove(StringUtil.buildPath(noteLibrary(), book.path()));
			return null;
		}
		// The first page is made active before the book is indexed and saved.
		book.setActive(book.page(0));
		bookAdd(book);
		if (!getSaveService().save(book, true)) {
			return null;
		}
		return Builder.buildBookView(book, true);
	}

	public void bookSelect(final String bookKey) {
		// Logs only whether the key is known.
		debug("///////////book key " + (bookMap.get(bookKey) == null));
		selectedBook = bookMap.get(bookKey);
	}


	////////////////////////////////////action////////////////////////////////////////////////////////
	public int librarySize() {
		return libraryMap.size();
	}

	/**
	 * Uses the same copying as bookModels, so the list starts in HashMap iteration order before
	 * librariesSort gets it.
	 */
	public List<Library> libraryModels() {
		final List<Library> libraryList = new ArrayList<>();
		final Iterator<Map.Entry<String, Library>> iterator = libraryMap.entrySet().iterator();
		while (iterator.hasNext()) {
			libraryList.add(iterator.next().getValue());
		}
		librariesSort(libraryList);
		return libraryList;
	}

	public void librariesSort(List<Library> libraryList) {

	}

	public Library libraryFind(String libraryKey) {
		return  libraryMap.get(libraryKey);
	}

	/**
	 * Like bookExist, this checks the folder on disk rather than libraryMap.
	 */
	public boolean libraryExist(String libraryKey) {
		return getFileService().exist(StringUtil.buildPath(noteLibrary(), libraryKey));
	}
	//libraryKey is a path of libary
	public boolean libraryRemove(String libraryKey) {
		// When the folder delete succeeds, the books listed directly in the library leave bookMap,
		// and the library is detached from its parent and unindexed. The key must be indexed and
		// its library must have a parent, because both are used without null checks.
		if (!getFileService().remove(StringUtil.buildPath(noteLibrary(), libraryKey))) {
			return false;
		} else {
			debug("////////////remove library done ");
			final Library deletingLibrary = libraryMap.get(libraryKey);
			final Library parentLibrary = deletingLibrary.getLibrary();
			for (Book book : deletingLibrary.getBooks()) {
				bookMap.remove(book.path());
			}
			parentLibrary.libraryRemove(deletingLibrary);
			libraryMap.remove(libraryKey);
		}
		return true;
	}

	public void libraryAdd(Library library) {
		libraryMap.put(library.path(), library);
	}

	public LibraryView libraryAdd(String libraryName) {
		// The folder is created directly under the note library root, to match the root-level
		// library built next.
		if (!getFileService().mkdir(StringUtil.buildPath(noteLibrary(), libraryName))) {
			return null;
		}
		final Library newLibrary = Builder.library(rootLibrary() , libraryName);//must be attach to root library
		libraryAdd(newLibrary);
		return Builder.buildLibraryView(newLibrary);
	}

	public LibraryView libraryAdd(String parentLibraryKey, String libraryName) {
		// The folder goes under the parent's path inside the note library root.
		if (!getFileService().mkdir(StringUtil.buildPath(noteLibrary(), parentLibraryKey, libraryName))) {
			return null;
		}
		final Library newLibrary = Builder.library(libraryMap.get(parentLibraryKey) , libraryName);
		libraryAdd(newLibrary);
		return Builder.buildLibraryView(newLibrary);
	}

	public void librarySelect(String libraryKey) {
		selectedLibrary = libraryMap.get(libraryKey);
	}

	public boolean bookRename(final String newBookKey, final String oldBookKey, final String newName) {
		// The folder is renamed first; if that fails, nothing in memory changes.
		if (!getFileService().rename(StringUtil.buildPath(noteLibrary(), oldBookKey),
									 StringUtil.buildPath(noteLibrary(), newBookKey))) {
			return false;
		}
		Book book = bookMap.get(oldBookKey);
		// The suffix follows the book type. Renaming a handwriting book to "Math" gives
		// "Math.mnote", and a PDF book gives "Math.mbook". Any other type keeps its old name.
		if (book.getType() == BookType.HW_BOOK) {
			book.setName(newName + ".mnote");
		} else if (book.getType() == BookType.PDF_BOOK) {
			book.setName(newName + ".mbook");
		}
		// The book is re-keyed under whatever book.path() now returns. newBookKey is used only for
		// the disk rename.
		bookMap.remove(oldBookKey);
		bookAdd(book);
		return true;
	}

	public BookView bookDuplicate(String bookKey, final String newName) {
		Book oldBook = bookMap.get(bookKey);
		String bookFullName = newName;
		// Uses the same suffix rule as bookRename, and any other type takes newName as it is.
		if (oldBook.getType() == BookType.HW_BOOK) {
			bookFullName = newName + ".mnote";
		} else if (oldBook.getType() == BookType.PDF_BOOK) {
			bookFullName = newName + ".mbook";
		}
		debug("/////////////srcPath " + StringUtil.buildPath(noteLibrary(), oldBook.path()));
		debug("/////////////desPath " + StringUtil.buildPath(noteLibrary(), oldBook.getLibrary().path() + bookFullName));
		// The destination is the library path joined to the full name by plain string
		// concatenation, inside the note library root. If the copy fails, null is returned and
		// nothing is indexed.
		if (!getFileService().copy(StringUtil.buildPath(noteLibrary(), oldBook.path()),
								   StringUtil.buildPath(noteLibrary(), oldBook.getLibrary().path() + bookFullName))) {
			return null;
		} else {
			// The copy gets a fresh Book with the old width, height and type and a null
			// background. It is indexed here but not saved.
			final Book newBook = Builder.buildBook(oldBook.getLibrary(), bookFullName ,
					oldBook.getWidth(), oldBook.getHeight(), null, oldBook.getType());
			bookAdd(newBook);
			return Builder.buildBookView(newBook, false);
		}
	}

	public boolean libraryDuplicate(String libraryKey, final String newName) {

		// The new folder goes under the same parent library as the original.
		Library oldLibrary = libraryMap.get(libraryKey);
		getFileService().mkdir(StringUtil.buildPath(noteLibrary(), oldLibrary.getLibrary().path(), newName));
		Library newLibrary = Builder.library(oldLibrary.getLibrary() , newName);

		libraryAdd(newLibrary);
		// Only books listed directly in the original are copied, and each copy is registered as a
		// new Book with the same name, size and type. A failed copy ends the application through
		// abortApplication.
		for (final Book oldBook : oldLibrary.getBooks()) {

			if (!getFileService().copy(StringUtil.buildPath(noteLibrary(), oldBook.path()),
									   StringUtil.buildPath(noteLibrary(), newLibrary.path() + oldBook.getName()))) {
				debug("////////////////copy book path " + StringUtil.buildPath(noteLibrary(), oldBook.path())
				+ "new path " + StringUtil.buildPath(noteLibrary(), newLibrary.path() + oldBook.getName()));
				AppUtil.abortApplication("Can't remove corrupted duplicated library after compressing its shelf books failed");
				return false;
			} else {
				final Book newBook = Builder.buildBook(newLibrary, oldBook.getName(),
													   oldBook.getWidth(), oldBook.getHeight(), null, oldBook.getType());
				bookAdd(newBook);

			}
		}
		return true;
	}

	public boolean libraryRename(String oldLibraryKey, final String newLibraryPath, final String newName) {
		// The disk rename comes first; after it the library's name is set and it is re-keyed under
		// its new path().
		if (!getFileService().rename(StringUtil.buildPath(noteLibrary(), oldLibraryKey),
									 StringUtil.buildPath(noteLibrary(), newLibraryPath))) {
			return false;
		}
		Library library = libraryMap.get(oldLibraryKey);
		library.setName(newName);
		libraryMap.remove(oldLibraryKey);
		libraryAdd(library);
		for (Book book : library.getBooks()) {
			// Its direct books were keyed as the old library key followed by the book name. Each
			// is removed under that string and added back under its current path().
			bookMap.remove(oldLibraryKey + book.getName());
			bookAdd(book);

		}
		// Libraries nested in it, and their books, are keyed under the old path too.
		for (String key : new ArrayList<>(libraryMap.keySet())) {
			// The keys are copied into a list first so the map can change during the loop. Each
			// matching entry is removed and added back under its current path().
			if (key.startsWith(oldLibraryKey)) {
				libraryAdd(libraryMap.remove(key));
			}
		}
		for (String key : new ArrayList<>(bookMap.keySet())) {
			if (key.startsWith(oldLibraryKey)) {
				bookAdd(bookMap.remove(key));
			}
		}
		return true;
	}

	public boolean bookMove(String dstLibraryKey, String bookKey) {
		// The book is first copied into the destination library folder under the same name. Only
		// after that does bookRemove delete the source folder and unindex it; the book is then
		// re-parented and indexed under its new path.
		Book srcBook = bookMap.get(bookKey);
		Library dstLibrary = libraryMap.get(dstLibraryKey);
		if (!getFileService().copy(StringUtil.buildPath(noteLibrary(), bookKey),
								   StringUtil.buildPath(noteLibrary(), dstLibraryKey, srcBook.getName()))) {
			return false;
		}
		bookRemove(bookKey);
		srcBook.setLibrary(dstLibrary);
		bookAdd(srcBook);
		return true;
	}


	public List<LibraryView> libraryViews() {
		// Built from libraryModels, so the views come in the same order.
		List<LibraryView> libraryViewList = new ArrayList<>();
		for (Library library : libraryModels()) {
			libraryViewList.add(Builder.buildLibraryView(library));
		}
		return libraryViewList;
	}

	public List<String> scanPdfBooks() {
		final ArrayList<String> pdfFileList = new ArrayList<>();
		// Lists externalPdfRoot and keeps names whose extension equals "pdf" exactly. The test is
		// case-sensitive, so "A.PDF" is left out.
		List<String> srcList = getFileService().files(externalPdfRoot());
		for (String fileName : srcList) {
			if ("pdf".equals(StringUtil.ext(fileName))) {
				pdfFileList.add(fileName);
			}
		}
		return pdfFileList;
	}

	public boolean validateFileName(String name) {
		// Only the first character is tested: "Notes" passes because 'N' is in the set, and "#tag"
		// fails. An empty name throws from charAt(0).
		for (char c : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890 -_".toCharArray()) {
			if (name.charAt(0) == c) {
				return true;
			}
		}
		return false;
	}

	public void onLibraryEntry() {
		// The active book is saved before the library panel opens, and a failed save ends the
		// application.
		if (!getSaveService().save(activeBook())) {
			AppUtil.abortApplication("Can't save current active book before entering library panel");
		}
	}

	public void onLibraryExit() {

	}


	public LibraryView rootLibraryView() {
		return Builder.buildLibraryView(rootLibrary());
	}

	public LibraryView libraryView(String libraryKey) {
		// A key not in libraryMap passes null to buildLibraryView.
		return Builder.buildLibraryView(libraryMap.get(libraryKey));
	}

	public String getSelectedLibraryPath() {
		return  selectedLibrary.path();
	}

	public String getSelectedBookPath() {
		return  selectedBook.path();
	}

	public Book getSelectedBook() {
		return selectedBook;
	}

	public Library getSelectedLibrary() {
		return selectedLibrary;
	}
}
