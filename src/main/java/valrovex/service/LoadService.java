/*
 * Builds the app's in-memory state from the note folders at start-up. It creates missing folders,
 * indexes every library and book found on disk, restores the shelf and active book, applies
 * preferences and builds the background formats. load() runs these steps in that order, and the
 * order matters: the shelf looks books up in the index that the library scan fills, and the
 * formats are built for activeBook(). Missing data is replaced by defaults: a tree with no books
 * gets a default book, a missing shelf file is written before it is read, and a missing preference
 * file is filled from defaults and saved.
 */
package valrovex.service;

import java.io.IOException;
import java.util.List;

import mbase.enums.BackgroundFormatType;
import mbase.enums.BookType;
import mbase.enums.LanguageType;
import mbase.enums.SizeType;
import mbase.enums.ThemeDarknessType;
import mbase.enums.ThemeType;

import valrovex.background.Background;
import valrovex.background.BackgroundColor;
import valrovex.background.BackgroundImage;
import valrovex.background.RuledBackgroundFormat;
import valrovex.library.Book;
import valrovex.library.Library;
import valrovex.load.BookLoader;
import valrovex.load.BookshelfMetaLoader;
import valrovex.load.PrefLoader;
import valrovex.state.NoteState;
import valrovex.util.AppUtil;
import valrovex.util.Builder;
import valrovex.util.GeneralUtil;
import valrovex.util.StringUtil;

public class LoadService extends NoteService {


	protected BookLoader bookLoader;
	protected PrefLoader prefLoader;
	protected BookshelfMetaLoader bookshelfMetaLoader;

	///////////////////////////////////////////constructor/////////////////////////////////////////

	public LoadService(final NoteState noteState, final NoteServices noteServices) {
		super(noteState, noteServices);
		// The three loaders are built once here and share the file service; the book loader also
		// gets the library and image roots.
		bookLoader = new BookLoader(getFileService(), noteLibrary(), noteImage(),
									mm(2), mm(4));
		prefLoader = new PrefLoader(getFileService());
		bookshelfMetaLoader = new BookshelfMetaLoader(getFileService());
	}

	/////////////////////////////////////action////////////////////////////////////////////////////////

	public void load() {

		// Folders are created before any step reads them. An IOException from a load step is
		// printed, and the steps after it are skipped; for example, a failed shelf read means
		// preferences and formats are not loaded.
		validateFileSystem();
		try {
			loadLibraries();
			loadBookshelf();
			loadPref();
			loadBackgroundFormats();

		} catch (IOException ioExc) {
			ioExc.printStackTrace();
		}
	}


	public void validateFileSystem() {
		// Each folder is created only when it is missing.
		if (!getFileService().exist(suiteRoot())) {
			getFileService().mkdir(suiteRoot());
		}
		if (!getFileService().exist(noteRoot())) {
			getFileService().mkdir(noteRoot());
		}
		if (!getFileService().exist(noteData())) {
			getFileService().mkdir(noteData());
		}
		if (!getFileService().exist(noteBackup())) {
			getFileService().mkdir(noteBackup());
		}
		if (!getFileService().exist(noteTmp())) {
			getFileService().mkdir(noteTmp());
		}
		if (!getFileService().exist(noteLibrary())) {
			getFileService().mkdir(noteLibrary());
		}
		if (!getFileService().exist(noteImage())) {
			getFileService().mkdir(noteImage());
			// Image resources are copied only when the image folder itself had to be created, so
			// an existing folder is never refilled.
			loadImageResources();
		}
	}

	public void loadLibraries() {
		// Both indexes are emptied first so a reload starts from nothing.
		getLibraryService().clearLibraries();
		getLibraryService().clearBooks();

		// A fresh root library named "General" with no parent replaces the previous one and is
		// indexed like any other library.
		rootLibrary(Builder.library(null, "General"));
		debug("///////////////////////build root library path" + rootLibrary().path() + " name " + rootLibrary().getName());
		getLibraryService().libraryAdd(rootLibrary());
		debug("///////////////////////root library add to libraryService path" + rootLibrary().path() + " name " + rootLibrary().getName());
		load(rootLibrary());//recursive read all file and folder in library folder

		// The book count covers the whole tree, so a default book is made only when no library
		// anywhere holds a book.
		if (getLibraryService().bookSize() == 0) {
			createDefaultBook();
		}
	}

	public void loadBookshelf() throws IOException {

		// A missing shelf file is written first, so the loader below always has a file to read.
		if (!getFileService().exist(StringUtil.buildPath(noteData(), "mshelf.txt"))) {
			getSaveService().saveBookshelfMeta();
		}
		// The shelf is emptied before it is refilled, so entries do not pile up across loads.
		getBookshelfService().bookClear();

		List<String> bookKeys = bookshelfMetaLoader.load(StringUtil.buildPath(noteData(), "mshelf.txt"));

		// the last entry is the key of the active book
		String activeBookKey = bookKeys.get(bookKeys.size() - 1);
		// The shelf is the lines before it, in their order. An empty list makes get(-1) throw.
		// Unknown keys reach bookAdd as null.
		bookKeys.remove(bookKeys.size() - 1);
		for (String bookKey : bookKeys) {
			Book book = getLibraryService().bookFind(bookKey);
			getBookshelfService().bookAdd(book);
		}
		// Only the active book's content is read here; the other shelf books stay as index
		// entries.
		getBookshelfService().bookActivate(activeBookKey);
		load(activeBook());

	}

	public void load(final Library library) {
		// Scans the library's folder. "mnote" entries become handwriting books and "mbook" entries
		// become PDF books; anything else is taken as a child library, indexed and scanned
		// depth-first. Books get a null background and the current page size until their content
		// is read.
		for (final String name : getFileService().list(StringUtil.buildPath(noteLibrary(), library.path()))) {
			String ext = StringUtil.ext(name);
			if ("mnote".equals(ext)) {//a book
				Book book = Builder.buildBook(library, StringUtil.fileFullName(name),
						pageWidth(), pageHeight(), null, BookType.HW_BOOK);
				getLibraryService().bookAdd(book);

			} else if ("mbook".equals(ext)) {
				Book book = Builder.buildBook(library, StringUtil.fileFullName(name),
						pageWidth(), pageHeight(), null, BookType.PDF_BOOK);
				book.setPdfPath(StringUtil.buildPath(name, "Resource/PDF/Reference.pdf"));
				getLibraryService().bookAdd(book);
			} else {//a folder aka library
				final Library childLibrary = Builder.library(library, StringUtil.folderName(name));
				getLibraryService().libraryAdd(childLibrary);
				load(childLibrary);
			}
		}
	}

	/**
	 * A book saved at another page size is scaled to fit this one, for example by 1.5 or 0.8. Width
	 * and height are then set to the page size either way.
	 */
	public void load(final Book book) throws IOException {
		// After the loader runs, the book's width and height are compared with the current page
		// size, and a factor of exactly 1 skips scaling.
		bookLoader.load(book);

		float scaleFactor = GeneralUtil.scaleFactor(book.getWidth(), book.getHeight(),
													pageWidth(), pageHeight());
		if (scaleFactor != 1) {
			book.scale(scaleFactor);
		}
		book.setWidth(pageWidth());
		book.setHeight(pageHeight());//due to scaling process after page loading process,
		//when display, pageWidth, pageHeight will be used

		getBookshelfService().pageActivate(book.getActive());

	}

	/**
	 * The lined, ruled and grid formats that the format panel edits, at their defaults.
	 */
	public void loadBackgroundFormats() {
		// Each format is bound to activeBook(), so this step has to follow loadBookshelf.
		ruledBackgroundFormat(Builder.buildRuledBackgroundFormat(activeBook(), 0.5f, mm(8), "#000000",
				mm(2), mm(8), "#ff0000"));
		linedBackgroundFormat(Builder.buildLinedBackgroundFormat(activeBook(), 0.5f, mm(8), "#000000", mm(2)));
		gridBackgroundFormat(Builder.buildGridBackgroundFormat(activeBook(), 0.5f, mm(5), "#000000", mm(2)));
	}

	public void loadImageResources() {
		// Called only from validateFileSystem, and only when the image folder is new.
		getFileService().copyResources(noteImage());
	}

	public void createDefaultBook() {
		// This is the same ruled background that LibraryService builds for a new handwriting book,
		// with its parts pointed at the book once the book exists.
		RuledBackgroundFormat ruledBackgroundFormat =
				Builder.buildRuledBackgroundFormat(null, 0.5f, mm(8), "#000000",
												   mm(2), mm(8), "#ff0000");
		BackgroundImage backgroundImage = Builder.buildBackgroundImage(
				null, 0.5f, StringUtil.buildPath(noteImage(), "bkg-builtin-0-nonFormat.png"));
		BackgroundColor backgroundColor =
				Builder.buildBackgroundColor(null, 128.0f, "#ffffff");
		Background bkg = Builder.buildBackground(backgroundColor, backgroundImage,
												 ruledBackgroundFormat, BackgroundFormatType.RULED);
		debug("///////////////////////////////defaultBookLibraryPath " + StringUtil.buildPath(noteLibrary()));
		// The book sits in the root library as "New Book.mnote". Its Resource/Image folder is made
		// under the note library root before the save.
		Book book = Builder.buildBook(rootLibrary(), "New Book.mnote",
									  pageWidth(), pageHeight(), bkg, BookType.HW_BOOK, true);
		debug("////////////////////////////////parent of defaultBook " + StringUtil.buildPath(noteLibrary(), book.path()));
		ruledBackgroundFormat.setBook(book);
		backgroundImage.setBook(book);
		backgroundColor.setBook(book);
		getFileService().mkdir(StringUtil.buildPath(noteLibrary(), "New Book.mnote", "/Resource/Image/"));
		// Start-up cannot go on without a saved default book, so a failed save ends the
		// application.
		if (!getSaveService().save(book)) {
			AppUtil.abortApplication("Can't save default New Book folder in cache/ " +
											 "directory for application first time loading");
		}
		// The book is also put on the shelf and activated. loadBookshelf runs next, clears the
		// shelf and rebuilds it from mshelf.txt, writing that file first when it is missing.
		getLibraryService().bookAdd(book);
		getBookshelfService().bookAdd(book);
		getBookshelfService().bookActivate(book);
		activeBook(book);
		activePage(book.page(0));
	}


	/**
	 * With no preference file, defaults are applied and written, so the next start reads the file.
	 */
	public void loadPref() throws IOException {
		//try load preference of use
		if (!getFileService().exist(StringUtil.buildPath(noteData(), "mpref.txt"))) {
			// The defaults take the colour history from the stroke tool's hot colours and pick a
			// size from screenWidth(): 60 gives SMALL, 70 gives MEDIUM, and 85 or more gives
			// LARGE.
			colorPickerHistory(strokeTool().getHotColors());
			if (screenWidth() < 65) {
				size(SizeType.SMALL);
			} else if (screenWidth() < 85) {
				size(SizeType.MEDIUM);
			} else {
				size(SizeType.LARGE);
			}
			theme(ThemeType.RED);
			themeDarkness(ThemeDarknessType.DARK);
			themePrimaryColor("#F44336");
			themeAccentColor("#9C27B0");
			language(LanguageType.ENGLISH);
			confirmLicense(true);
			getSaveService().savePrefMeta();
		} else {
			// Every other setting is read back from the preference file through the loader and
			// applied through this class or the tool option service.
			prefLoader.load(StringUtil.buildPath(noteData(), "mpref.txt"));
			confirmLicense(prefLoader.getConfirmLicense());
			// The loader's selected tool is resolved through tool() before it is made active.
			activeTool(tool(prefLoader.getSelectedTool()));
			colorPickerHistory(prefLoader.getColorPickerHistory());

			getToolOptionService().strokeSize(prefLoader.getStrokeSize());
			getToolOptionService().strokeColor(prefLoader.getStrokeColor());
			getToolOptionService().strokeVarSizeType(prefLoader.getStrokeVarSizeType());
			getToolOptionService().strokeSmoothType(prefLoader.getStrokeSmoothType());
			getToolOptionService().strokeHotColors(prefLoader.getStrokeHotColors());

			getToolOptionService().highlightSize(prefLoader.getHighlightSize());
			getToolOptionService().highlightColor(prefLoader.getHighlightColor());
			getToolOptionService().highlightHotColors(prefLoader.getHighlightHotColors());
			getToolOptionService().highlightEffect(prefLoader.getHighlightEffect());


			shapeStepMovement(prefLoader.getShapeStepMovement());
			shapeAutoPointConnect(prefLoader.getShapeAutoPointConnect());
			shapeAutoPointConnectAllowance(prefLoader.getShapeAutoPointConnectAllowance());
			shapeAutoGuideConnect(prefLoader.getShapeAutoGuideConnect());
			shapeAutoGuideConnectAllowance(prefLoader.getShapeAutoGuideConnectAllowance());
			shapeAutoBoundaryConnect(prefLoader.getShapeAutoBoundaryConnect());
			shapeAutoBoundaryConnectAllowance(prefLoader.getShapeAutoBoundaryConnectAllowance());

			selectionStepMovement(prefLoader.getSelectionStepMovement());
			selectionAutoPointConnect(prefLoader.getSelectionAutoPointConnect());
			selectionAutoPointConnectAllowance(prefLoader.getSelectionAutoPointConnectAllowance());
			selectionAutoGuideConnect(prefLoader.getSelectionAutoGuideConnect());
			selectionAutoGuideConnectAllowance(prefLoader.getSelectionAutoGuideConnectAllowance());
			selectionAutoBoundaryConnect(prefLoader.getSelectionAutoBoundaryConnect());
			selectionAutoBoundaryConnectAllowance(prefLoader.getSelectionAutoBoundaryConnectAllowance());


			getToolOptionService().lineSize(prefLoader.getLineSize());
			getToolOptionService().lineColor(prefLoader.getLineColor());
			getToolOptionService().lineHotColors(prefLoader.getLineHotColors());

			getToolOptionService().rectangleSize(prefLoader.getRectangleSize());
			getToolOptionService().rectangleStrokeColor(prefLoader.getRectangleStrokeColor());
			getToolOptionService().rectangleStrokeColorEffect(prefLoader.getRectangleStrokeColorEffect());
			getToolOptionService().rectangleStrokeHotColors(prefLoader.getRectangleStrokeHotColors());
			getToolOptionService().rectangleFillColor(prefLoader.getRectangleFillColor());
			getToolOptionService().rectangleFillColorEffect(prefLoader.getRectangleFillColorEffect());
			getToolOptionService().rectangleFillHotColors(prefLoader.getRectangleFillHotColors());

			getToolOptionService().ellipseSize(prefLoader.getEllipseSize());
			getToolOptionService().ellipseStrokeColor(prefLoader.getEllipseStrokeColor());
			getToolOptionService().ellipseStrokeColorEffect(prefLoader.getEllipseStrokeColorEffect());
			getToolOptionService().ellipseStrokeHotColors(prefLoader.getEllipseStrokeHotColors());
			getToolOptionService().ellipseFillColor(prefLoader.getEllipseFillColor());
			getToolOptionService().ellipseFillColorEffect(prefLoader.getEllipseFillColorEffect());
			getToolOptionService().ellipseFillHotColors(prefLoader.getEllipseFillHotColors());

			eraserSize(prefLoader.getEraserSize());
			eraserHideShape(prefLoader.getEraserHideShape());
			eraserApplyStroke(prefLoader.getEraserApplyStroke());
			eraserApplyHighlighter(prefLoader.getEraserApplyHighlighter());
			eraserApplyShape(prefLoader.getEraserApplyShape());
			eraserApplyImage(prefLoader.getEraserApplyImage());

			selectionToolShape(prefLoader.getSelectionToolShape());
			selectionMultiPaste(prefLoader.getSelectionMultiPaste());
			selectionSingleEnable(prefLoader.getSelectionSingleEnable());
			selectionPreserveAspectRatio(prefLoader.getSelectionPreserveAspectRatio());
			selectionApplyStroke(prefLoader.getSelectionApplyStroke());
			selectionApplyHighlighter(prefLoader.getSelectionApplyHighlighter());
			selectionApplyShape(prefLoader.getSelectionApplyShape());
			selectionApplyImage(prefLoader.getSelectionApplyImage());

			autoSaveInterval(prefLoader.getAutoSaveInterval());
			importImageFactor(prefLoader.getImageImportFactor());
			exportImageFactor(prefLoader.getImageExportFactor());

			stylusOnly(prefLoader.getStylusOnly());
			palmReject(prefLoader.getPalmReject());
			size(prefLoader.getSize());
			// Theme, colours, language and the license flag are set to fixed values in both
			// branches, so the preference file does not supply them.
			theme(ThemeType.RED);
			themeDarkness(ThemeDarknessType.DARK);
			themePrimaryColor("#F44336");
			themeAccentColor("#9C27B0");
			language(LanguageType.ENGLISH);
			confirmLicense(true);
			helpTipLibrary(prefLoader.getHelpTipLibrary());
			helpTipShapes(prefLoader.getHelpTipShapes());
		}
	}

}
