/*
 * Static factories that put together the core's library, book, page, sketch, background and item
 * models, and turn libraries, books and pages into the view objects handed to the calbetix UI.
 * Most methods pass their arguments straight to one constructor. A few add steps of their own:
 * buildBook with firstPage, buildPage, which picks the sketch kind from the book type and gives it
 * the book's background, and buildLibraryView, which walks sub-libraries recursively.
 */
package valrovex.util;

import java.util.List;

import calbetix.view.BookView;
import calbetix.view.LibraryView;
import calbetix.view.PageView;

import mbase.enums.BackgroundFormatType;
import mbase.enums.BookType;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.model.Point;

import valrovex.background.Background;
import valrovex.background.BackgroundColor;
import valrovex.background.BackgroundFormat;
import valrovex.background.BackgroundImage;
import valrovex.background.GridBackgroundFormat;
import valrovex.background.LinedBackgroundFormat;
import valrovex.background.RuledBackgroundFormat;
import valrovex.element.Ellipse;
import valrovex.element.Highlight;
import valrovex.element.Image;
import valrovex.element.Line;
import valrovex.element.Rectangle;
import valrovex.element.Stroke;
import valrovex.library.Book;
import valrovex.library.Library;
import valrovex.library.Page;
import valrovex.sketch.HandwritingSketch;
import valrovex.sketch.PDFSketch;
import valrovex.sketch.Sketch;
import valrovex.style.ShapeStyle;
import valrovex.style.Style;

/**
 * Makes the core's models and the views handed to the UI.
 */
public class Builder {

    /**
     * Each part goes to the Background constructor as given, and none is checked or defaulted
     * here.
     */
    public static Background buildBackground(BackgroundColor color, BackgroundImage image,
                                             BackgroundFormat format, BackgroundFormatType type) {
        return new Background(color, image, format, type);
    }

    public static BackgroundColor buildBackgroundColor(Book book, float effect, String color) {
        return new BackgroundColor(book, effect, color);
    }

    public static BackgroundImage buildBackgroundImage(Book book, float effect, String path) {
        return new BackgroundImage(book, effect, path);
    }

    /**
     * The ruled format takes the lined format's arguments plus a ruler space and a ruler color, in
     * the same order as its constructor.
     */
    public static RuledBackgroundFormat buildRuledBackgroundFormat(Book book, float effect, float space, String color,
                                                                   float padding, float rulerSpace, String rulerColor) {
        return new RuledBackgroundFormat(book, effect, space, color, padding, rulerSpace, rulerColor);
    }

    public static LinedBackgroundFormat buildLinedBackgroundFormat(Book book, float effect, float space, String color,
                                                                   float padding) {
        return new LinedBackgroundFormat(book, effect, space, color, padding);
    }

    public static GridBackgroundFormat buildGridBackgroundFormat(Book book, float effect, float space, String color,
                                                                 float padding) {
        return new GridBackgroundFormat(book, effect, space, color, padding);
    }

    public static Library library(Library parent, String name) {
        return new Library(parent, name);
    }

    public static Book buildBook(Library library, String name, float width, float height, Background background,
                                 BookType type) {
        return new Book(library, name, width, height, background, type);
    }

    /**
     * With firstPage, the book gets its first page, which becomes the active one.
     */
    public static Book buildBook(Library library, String name, float width, float height, Background background,
                                 BookType type, boolean firstPage) {
        // The book is made first because buildPage reads its type, size, PDF path and background,
        // so page 0 can only be built once the book exists.
        Book book = buildBook(library, name, width, height, background, type);
        if (firstPage) {
            book.setActive(buildPage(book, 0));
        }
        return book;
    }

    /**
     * The page inserts itself into the book at index, with an empty sketch of the book's size that
     * shows the book's background; a PDF book's page shows that page of its PDF too.
     */
    public static Page buildPage(Book book, int index) {
        // Both sketch kinds get a null parent and the book's width and height; only the PDF sketch
        // also gets the book's PDF path and the page index.
        Sketch sketch = book.getType() == BookType.PDF_BOOK
                ? new PDFSketch(null, book.getWidth(), book.getHeight(), book.getPdfPath(), index)
                : new HandwritingSketch(null, book.getWidth(), book.getHeight());
        // The background is set before the Page is made, so the page receives a sketch that
        // already shows it.
        sketch.setBackground(book.getBackground());
        return new Page(book, index, sketch);
    }

    /**
     * The key is the book's path; the shown name has no extension.
     */
    public static BookView buildBookView(Book book, boolean selected) {
        // book.size() and the type's ordinal go to the view as plain numbers, so reordering
        // BookType changes what the UI receives; a book named notes.pdf shows as notes.
        return new BookView(book.path(), StringUtil.baseName(book.getName()), book.size(), selected,
                book.getType().ordinal());
    }

    /**
     * Books come first, each marked not selected; then each sub-library becomes a view by
     * recursion, so the whole tree below this library is built, and a library with neither books
     * nor sub-libraries gets two empty arrays.
     */
    public static LibraryView buildLibraryView(Library library) {
        List<Book> books = library.getBooks();
        BookView[] bookViews = new BookView[books.size()];
        for (int i = 0; i < bookViews.length; i++) {
            bookViews[i] = buildBookView(books.get(i), false);
        }
        List<Library> libraries = library.getLibraries();
        LibraryView[] libraryViews = new LibraryView[libraries.size()];
        for (int i = 0; i < libraryViews.length; i++) {
            libraryViews[i] = buildLibraryView(libraries.get(i));
        }
        return new LibraryView(library.path(), library.getName(), bookViews, libraryViews);
    }

    public static PageView buildPageView(Page page, boolean selected) {
        // Only the page's index and the selected flag reach the view.
        return new PageView(page.getIndex(), selected);
    }

    public static Stroke buildStroke(Sketch parent, Style style, StrokeVarSizeType varSizeType,
                                     StrokeSmoothType smoothType) {
        return new Stroke(parent, style, varSizeType, smoothType);
    }

    public static Highlight buildHighlight(Sketch parent, Style style, float effect) {
        return new Highlight(parent, style, effect);
    }

    /**
     * Unlike rectangles and ellipses, a line's constructor takes an allowance instead of the
     * effects, so its effect and fill effect are set afterwards through setters.
     */
    public static Line buildLine(Sketch parent, ShapeStyle style, float allowance, float effect, float fillEffect) {
        Line line = new Line(parent, style, allowance);
        line.setEffect(effect);
        line.setFillEffect(fillEffect);
        return line;
    }

    public static Rectangle buildRectangle(Sketch parent, ShapeStyle style, float effect, float fillEffect) {
        return new Rectangle(parent, style, effect, fillEffect);
    }

    public static Ellipse buildEllipse(Sketch parent, ShapeStyle style, float effect, float fillEffect) {
        return new Ellipse(parent, style, effect, fillEffect);
    }

    /**
     * The arguments keep the constructor's order: start point, shown width and height, then
     * original width and height, then the image path.
     */
    public static Image buildImage(Sketch parent, Point start, float width, float height, float originalWidth,
                                   float originalHeight, String path) {
        return new Image(parent, start, width, height, originalWidth, originalHeight, path);
    }
}
