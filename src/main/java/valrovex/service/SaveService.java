/*
 * Writes notes to storage through three saver objects, one each for books, the bookshelf's
 * metadata and preferences. The save overloads pick a Book, either the active one or one looked up
 * by name in the library service, and all of them end in save(Book, boolean). That method builds
 * the book's folder from noteLibrary() and the book's relative path. A closing save first makes
 * the folders and closes the book only after a successful write; an ordinary save writes and then
 * records the time. savePrefMeta copies the current tool options and settings into the pref saver,
 * between a save/reset opening and a close.
 */
package valrovex.service;

import java.io.IOException;

import mbase.common.PeriodicAction;
import mbase.enums.BookType;
import mbase.util.TimeUtil;

import valrovex.library.Book;
import valrovex.save.BookSaver;
import valrovex.save.BookshelfMetaSaver;
import valrovex.save.PrefSaver;
import valrovex.state.NoteState;
import valrovex.util.StringUtil;

public class SaveService extends NoteService {

    /* Main Savers */
    BookSaver bookSaver = new BookSaver(getFileService());

    /**
     * Like bookSaver above, this is built from getFileService() in a field initializer, which Java
     * runs after the super constructor returns. Each saver therefore gets the file service held at
     * that moment, and later changes to the registry don't reach this field.
     */
    BookshelfMetaSaver bookshelfMetaSaver = new BookshelfMetaSaver(getFileService());

    PrefSaver prefSaver = new PrefSaver(getFileService());


    /**
     * Null until startAutoSave runs.
     */
    PeriodicAction periodicAction = null;

    public SaveService(NoteState noteState, NoteServices noteServices) {
        super(noteState, noteServices);
    }

    public boolean save() {
        return save(activeBook());
    }

    /**
     * If bookFind gives null for the name, the book.path() call further on throws
     * NullPointerException.
     */
    public boolean save(String bookName) {
        return save(getLibraryService().bookFind(bookName));
    }

    public boolean save(Book book) {
        return save(book, false);
    }

    /**
     * isClosing chooses between a full write that prepares folders and closes the book, and a
     * plain write that only stamps the save time.
     */
    public boolean save(Book book, boolean isClosing) {

        if (isClosing) {

            String path = StringUtil.buildPath(noteLibrary(), book.path());

            // Basic Folders
            getFileService().mkdir(path);
            // The results of these mkdir calls do not affect the return value.
            getFileService().mkdir(path + "/Resource/Image/");


            // PDF books also get a Resource/PDF folder; other book types get only the book folder
            // and the image folder.
            if (book.getType() == BookType.PDF_BOOK) {
                getFileService().mkdir(path + "/Resource/PDF/");
            }

            // On failure the method returns before close, so the book is left open.
            if (!bookSaver.save(book, path)) return false;

            book.close();
            return true;
        } else {
            // This path returns what bookSaver reports, and records the save time after every
            // attempt.
            boolean saved = bookSaver.save(book,
                    StringUtil.buildPath(noteLibrary(), book.path())
            );
            debug("///////////////////////////////////////saveService Save book" + StringUtil.buildPath(noteLibrary(), book.path()));
            saveTimeStamp(TimeUtil.currentTimeMilliseconds());
            return saved;
        }
    }

    /**
     * activeBook() is read both here and in the debug line, so an active book must exist. The
     * bookshelf models, that book's relative path and the note data location go to the saver,
     * whose result is returned.
     */
    public boolean saveBookshelfMeta() {
        debug("//////////////////////////////////////////////////////////" + StringUtil.toString(getBookshelfService().bookModels().size()));
        debug("/////////////////////active book "+activeBook().getName());
        return bookshelfMetaSaver.save(
                getBookshelfService().bookModels(),
                activeBook().path(),
                noteData()
        );
    }

    /**
     * Returns true whenever it completes; an IOException from the pref saver propagates instead.
     * Each value is read from the tools and state at the moment of the call.
     */
    public boolean savePrefMeta() throws IOException {

        // The calls run in a fixed order: save with the data location, then reset, then the
        // sections, then close.
        prefSaver.save(noteData());
        prefSaver.reset();
        prefSaver.meta("1.7");
        prefSaver.confirmLicense(confirmLicense());
        prefSaver.selectedTool(activeTool().type());
        prefSaver.colorPickerHistory(colorPickerHistory());
        prefSaver.stroke(strokeTool().getHotColors(),
                strokeTool().getColor(),
                strokeTool().getSize(),
                strokeTool().getVarSizeType(),
                strokeTool().getSmoothType()
        );
        prefSaver.highlight(highlightTool().getHotColors(),
                highlightTool().getColor(),
                highlightTool().getSize(),
                highlightTool().getEffect()
        );
        prefSaver.shape(shapeStepMovement(),
                shapeAutoPointConnect(),
                shapeAutoPointConnectAllowance(),
                shapeAutoGuideConnect(),
                shapeAutoGuideConnectAllowance(),
                shapeAutoBoundaryConnect(),
                shapeAutoBoundaryConnectAllowance()
        );
        prefSaver.line(lineTool().getHotColors(),
                lineTool().getColor(),
                lineTool().getSize()
        );
        // The fill colour comes through ToolOptionService.rectangleFillColor(), which returns
        // rectangleTool().getFillColor(), so every argument here is read from the same tool.
        prefSaver.rectangle(rectangleTool().getStrokeHotColors(),
                rectangleTool().getColor(),
                rectangleTool().getSize(),
                rectangleTool().getStrokeEffect(),
                getToolOptionService().rectangleFillColor(),
                rectangleTool().getFillEffect(),
                rectangleTool().getFillHotColors()
        );
        prefSaver.ellipse(ellipseTool().getStrokeHotColors(),
                ellipseTool().getColor(),
                ellipseTool().getSize(),
                ellipseTool().getStrokeEffect(),
                getToolOptionService().ellipseFillColor(),
                ellipseTool().getFillEffect(),
                ellipseTool().getFillHotColors()
        );
        prefSaver.eraser(eraserSize(),
                eraserHideShape(),
                eraserApplyStroke(),
                eraserApplyImage(),
                eraserApplyHighlighter(),
                eraserApplyShape()
        );
        prefSaver.selection(selectionToolShape(),
                selectionMultiPaste(),
                selectionSingleEnable(),
                selectionPreserveAspectRatio(),
                selectionApplyStroke(),
                selectionApplyImage(),
                selectionApplyHighlighter(),
                selectionApplyShape(),
                selectionStepMovement(),
                selectionAutoPointConnect(),
                selectionAutoPointConnectAllowance(),
                selectionAutoGuideConnect(),
                selectionAutoGuideConnectAllowance(),
                selectionAutoBoundaryConnect(),
                selectionAutoBoundaryConnectAllowance()
        );
        prefSaver.setting(theme(),
                themeDarkness(),
                themePrimaryColor(),
                themeAccentColor(),
                stylusOnly(),
                palmReject(),
                autoSaveInterval(),
                importImageFactor(),
                exportImageFactor(),
                size(),
                language()
        );
        prefSaver.helpTipLibrary(helpTipLibrary());
        System.out.print("Saving help tip shapes" + helpTipShapes());
        prefSaver.helpTipShapes(helpTipShapes());
        prefSaver.close();

        return true;
    }

    public void startAutoSave() {
        // Passes autoSaveInterval(), the same value that savePrefMeta writes in the setting
        // section.
        startAutoSave(autoSaveInterval());
    }


    // Replaces the auto save action, stopping the previous one if any
    public void startAutoSave(int interval) {
        // stopAutoSave runs only when an earlier action is held; the field is then replaced.
        if (periodicAction != null) {
            stopAutoSave();
        }

        periodicAction=  new PeriodicAction();
    }

    public void stopAutoSave() {
    }
    // -------------------------------------------------------------------
    // GETTERS & SETTERS
    // -------------------------------------------------------------------
    public BookSaver getBookSaver() {
        return bookSaver;
    }

    /**
     * A replaced saver is used by every later save call, since save reads this field each time.
     */
    public void setBookSaver(BookSaver bookSaver) {
        this.bookSaver = bookSaver;
    }

    public PrefSaver getPrefSaver() {
        return prefSaver;
    }

    public void setPrefSaver(PrefSaver prefSaver) {
        this.prefSaver = prefSaver;
    }

    public BookshelfMetaSaver getBookshelfMetaSaver() {
        return bookshelfMetaSaver;
    }

    public void setBookshelfMetaSaver(BookshelfMetaSaver bookshelfMetaSaver) {
        this.bookshelfMetaSaver = bookshelfMetaSaver;
    }

    public PeriodicAction getPeriodicAction() {
        return periodicAction;
    }

    public void setPeriodicAction(PeriodicAction periodicAction) {
        this.periodicAction = periodicAction;
    }
}
