/*
 * Round-trips the core's data through the app's file service. A book holding each kind of item and
 * two backgrounds is saved and loaded back, then loaded again at a larger page size. Library
 * folders and books are added and renamed, and tool and page options are saved and then read by a
 * second start. start builds the core the same way for these tests and for CoreRulesTest.
 */
package valrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brilenia.bridge.AndroidFileService;

import mbase.enums.BackgroundFormatType;
import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.enums.ToolType;
import mbase.model.Point;
import mbase.model.RichPoint;
import mbase.service.FileService;
import valrovex.background.RuledBackgroundFormat;
import valrovex.common.Item;
import valrovex.controller.NoteController;
import valrovex.element.Ellipse;
import valrovex.element.Highlight;
import valrovex.element.Line;
import valrovex.element.Rectangle;
import valrovex.element.Stroke;
import valrovex.library.Book;
import valrovex.library.Page;
import valrovex.service.LibraryService;
import valrovex.service.NoteServices;
import valrovex.util.Builder;

/** The core's savers and loaders give back what was saved: a book's pages, items and backgrounds, and the prefs. */
@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {

    /** The core over the app's file service, with its folders and libraries loaded, as the app starts it. */
    static NoteServices start() {
        FileService fileService = new AndroidFileService(RuntimeEnvironment.getApplication());
        // The first two numbers give the page size; the larger controller below passes 1200 by
        // 1500.
        NoteServices services = new NoteController(fileService, 800, 1000, 160, 800).getNoteServices();
        // After these two calls the page service has an active book, saved as New Book.mnote,
        // which the tests take as their starting book.
        services.getLoadService().validateFileSystem();
        services.getLoadService().loadLibraries();
        return services;
    }

    @Test
    public void bookComesBackWithPagesItemsAndBackgrounds() throws Exception {
        NoteServices services = start();
        Book book = services.getPageService().activeBook();
        Page first = book.page(0);
        first.add(Builder.buildStroke(first.active(), book.style(3, "#112233"), StrokeVarSizeType.CONSTANT_SIZE,
                StrokeSmoothType.NO_SMOOTHING).add(new Point(10, 20)).add(new Point(30, 40)));
        first.add(Builder.buildHighlight(first.active(), book.style(30, "#ffff00"), 0.3f)
                .add(new Point(5, 5)).add(new Point(50, 5)));
        Rectangle rectangle = Builder.buildRectangle(first.active(),
                book.shapeStyle(2, "#000000", "#00ff00", StrokePattern.SOLID, FillPattern.NO_FILL), 255, 100);
        rectangle.setTopLeft(new Point(100, 100));
        rectangle.setBottomRight(new Point(200, 150));
        first.add(rectangle);
        Ellipse ellipse = Builder.buildEllipse(first.active(), rectangle.getStyle(), 255, 100);
        ellipse.setCenter(new Point(300, 300));
        ellipse.setRx(40);
        ellipse.setRy(20);
        first.add(ellipse);
        Line line = Builder.buildLine(first.active(), rectangle.getStyle(), 1, 255, 0);
        // A 30 by 40 line has length 50, which the loaded line must report.
        line.update(new Point(0, 0), new Point(30, 40));
        first.add(line);
        // pageAdd appends a second page and makes it active. Giving that page a clone of the
        // background, then a ruled space of 40, lets the first page keep the book's shared
        // background while the second owns its own.
        services.getBookshelfService().pageAdd();
        services.getPageService().pageBackground(services.getPageService().pageBackground().clone());
        ((RuledBackgroundFormat) services.getPageService().pageBackgroundFormat()).setSpace(40);
        Page second = services.getPageService().activePage();
        second.add(Builder.buildStroke(second.active(), book.style(3, "#112233"), StrokeVarSizeType.PRESSURE_VAR_SIZE,
                StrokeSmoothType.NO_SMOOTHING).add(new RichPoint(1, 2, 0.5f)).add(new RichPoint(3, 4, 0.5f)));
        assertTrue(services.getSaveService().save());
        File content = new File(services.getPageService().noteLibrary(), "New Book.mnote/content.txt");
        // The saved text is checked for one exact line, so a change to the content format fails
        // here.
        assertTrue(FileUtils.readFileToString(content, "UTF-8").contains("\nPointNo 10\n"));

        // Loading again on the same services replaces the active book with a new object read from
        // disk, with the second page still active.
        services.getLoadService().loadLibraries();
        services.getLoadService().loadBookshelf();
        Book loaded = services.getPageService().activeBook();
        assertNotSame(book, loaded);
        assertEquals("New Book.mnote", loaded.getName());
        assertEquals(2, loaded.size());
        assertSame(loaded.page(1), loaded.getActive());
        List<Item> items = loaded.page(0).getSketch().getItems();
        assertEquals(5, items.size());
        // Items come back in the order they were added: stroke, highlight, rectangle, ellipse,
        // line.
        Stroke stroke = (Stroke) items.get(0);
        assertEquals("#112233", stroke.getStyle().getColor());
        assertEquals(30, stroke.getPoints().get(1).x(), 0);
        assertEquals(2, ((Highlight) items.get(1)).size());
        Rectangle rectangleBack = (Rectangle) items.get(2);
        assertEquals("#00ff00", rectangleBack.getStyle().getFillColor());
        assertEquals(200, rectangleBack.getBottomRight().x(), 0);
        assertEquals(40, ((Ellipse) items.get(3)).getRx(), 0);
        assertEquals(50, ((Line) items.get(4)).getLength(), 0);
        // The first page still shares the book's background object, while the second page's own
        // ruled background keeps its space of 40.
        assertSame(loaded.getBackground(), loaded.page(0).background());
        assertEquals(BackgroundFormatType.RULED, loaded.getBackground().getBackgroundFormatType());
        assertNotSame(loaded.getBackground(), loaded.page(1).background());
        assertEquals(40, loaded.page(1).background().getBackgroundFormat().getSpace(), 0);

        // On a page half as large again the book is scaled to fit it.
        NoteServices larger = new NoteController(services.getFileService(), 1200, 1500, 160, 800).getNoteServices();
        larger.getLoadService().loadLibraries();
        larger.getLoadService().loadBookshelf();
        Stroke scaled = (Stroke) larger.getPageService().activeBook().page(0).getSketch().getItems().get(0);
        // The page is 1.5 times as large, 1200 over 800, so the stroke point saved at x 30 loads
        // at 45.
        assertEquals(45, scaled.getPoints().get(1).x(), 0.01);
    }

    @Test
    public void libraryListsPdfsChecksNamesAndRenamesWhatIsInside() throws Exception {
        NoteServices services = start();
        LibraryService library = services.getLibraryService();
        // A fresh PDF folder lists nothing; after a.pdf and a.txt are written, only the PDF's
        // absolute path is listed.
        assertTrue(library.scanPdfBooks().isEmpty());
        File pdf = new File(services.getPageService().externalPdfRoot(), "a.pdf");
        FileUtils.writeStringToFile(pdf, "%PDF", "UTF-8");
        FileUtils.writeStringToFile(new File(pdf.getParentFile(), "a.txt"), "", "UTF-8");
        assertEquals(Arrays.asList(pdf.getAbsolutePath()), library.scanPdfBooks());
        assertTrue(library.validateFileName("Work"));
        // A name beginning with a dot is refused.
        assertFalse(library.validateFileName(".work"));

        // Library paths end with a slash, and a book's path joins its library's path with its
        // name. Renaming Work moves everything inside it, so the nested library and book are then
        // found under Job/.
        library.libraryAdd("Work");
        library.libraryAdd("Work/", "Sub");
        library.bookAdd("Work/Sub/", "Note.mnote");
        assertTrue(library.libraryRename("Work/", "Job/", "Job"));
        assertNotNull(library.libraryFind("Job/Sub/"));
        assertNotNull(library.bookFind("Job/Sub/Note.mnote"));
    }

    @Test
    public void prefsComeBack() throws Exception {
        NoteServices services = start();
        services.getPageService().changeTool(ToolType.HIGHLIGHT_TOOL);
        services.getLoadService().loadPref();
        services.getToolOptionService().strokeSize(5);
        services.getToolOptionService().strokeColor("#123456");
        services.getToolOptionService().rectangleFillColorEffect(99);
        services.getPageService().shapeAutoGuideConnect(true);
        services.getPageService().stylusOnly(true);
        services.getSaveService().savePrefMeta();

        // A second start over the same files, followed by loadPref, must see every option saved
        // above.
        NoteServices again = start();
        again.getLoadService().loadPref();
        assertEquals(ToolType.HIGHLIGHT_TOOL, again.getPageService().getActiveToolType());
        assertEquals(5, again.getToolOptionService().strokeSize());
        // The colour set through the tool option service is read back from the page service's
        // stroke tool, so both reach the same setting.
        assertEquals("#123456", again.getPageService().strokeTool().getColor());
        assertEquals(99, again.getToolOptionService().rectangleFillColorEffect(), 0);
        assertTrue(again.getPageService().shapeAutoGuideConnect());
        assertTrue(again.getPageService().stylusOnly());
        // These five hot colours were not set by the test, so they are what loading gives without
        // saved changes.
        assertEquals(Arrays.asList("#000000", "#0000ff", "#ff0000", "#008000", "#808080"),
                again.getPageService().strokeTool().getHotColors());
        // The prefs file lives under the file service's document path.
        assertTrue(new File(services.getFileService().documentPath(), "Suite/Note/Data/mpref.txt").isFile());
    }
}
