/*
 * Checks the core's geometry and editing rules over the services that CoreStorageTest.start sets
 * up. It covers hits, containment and enclosure for rectangles, ellipses, lines and strokes, and
 * where a dragged rectangle lands under each snap option in turn, each drag starting where the
 * last left it. It also checks what an empty undo and a failed backup import leave.
 */
package valrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.enums.ToolType;
import mbase.model.Point;
import valrovex.common.Item;
import valrovex.element.Ellipse;
import valrovex.element.Line;
import valrovex.element.Rectangle;
import valrovex.element.Stroke;
import valrovex.library.Book;
import valrovex.service.NoteServices;
import valrovex.service.PageService;
import valrovex.sketch.Sketch;
import valrovex.style.ShapeStyle;
import valrovex.tool.SelectionTool;
import valrovex.util.Builder;

/** The rules the tools rest on: where items are, where a dropped selection lands, what undo and a restore leave. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    static Rectangle rectangle(Sketch sketch, ShapeStyle style, float left, float top, float right, float bottom) {
        Rectangle rectangle = Builder.buildRectangle(sketch, style, 255, 0);
        rectangle.setTopLeft(new Point(left, top));
        rectangle.setBottomRight(new Point(right, bottom));
        return rectangle;
    }

    @Test
    public void itemsAreHitContainedAndEnclosedWhereTheyAre() {
        Book book = CoreStorageTest.start().getPageService().activeBook();
        Sketch sketch = book.page(0).active();
        ShapeStyle style = book.shapeStyle(2, "#000000", "#ffffff", StrokePattern.SOLID, FillPattern.NO_FILL);
        Rectangle rectangle = rectangle(sketch, style, 100, 100, 200, 150);
        assertTrue(rectangle.contains(new Point(150, 125)));
        // The point lies 5 beyond the right edge, inside a reach of 20; the next one is 30 beyond
        // and outside it.
        assertTrue(rectangle.intersected(new Point(205, 125), 20));
        assertFalse(rectangle.intersected(new Point(230, 125), 20));
        assertTrue(rectangle.enclosed(new Point(90, 90), new Point(210, 160)));
        assertFalse(rectangle.enclosed(new Point(120, 90), new Point(210, 160)));

        Ellipse ellipse = Builder.buildEllipse(sketch, style, 255, 0);
        ellipse.setCenter(new Point(300, 300));
        ellipse.setRx(50);
        ellipse.setRy(20);
        // For (340, 300), 40/50 squared is 0.64, under 1, so the point is inside; for (300, 330),
        // 30/20 squared is 2.25, so it is outside, yet only 10 past the edge and so within a reach
        // of 40.
        assertTrue(ellipse.contains(new Point(340, 300)));
        assertFalse(ellipse.contains(new Point(300, 330)));
        assertTrue(ellipse.intersected(new Point(300, 330), 40));

        Line line = Builder.buildLine(sketch, style, 1, 255, 0);
        line.update(new Point(0, 0), new Point(100, 0));
        // With 10 passed, a point 5 off the line is a hit and one 8 off is not, so the reach for
        // 10 lies between 5 and 8; a point 20 past the end misses.
        assertTrue(line.intersected(new Point(50, 5), 10));
        assertFalse(line.intersected(new Point(50, 8), 10));
        assertFalse(line.intersected(new Point(120, 0), 10));

        Stroke stroke = Builder.buildStroke(sketch, book.style(3, "#000000"), StrokeVarSizeType.CONSTANT_SIZE,
                StrokeSmoothType.NO_SMOOTHING).add(new Point(0, 0)).add(new Point(100, 100));
        // The stroke runs along y = x, so (50, 52) is about 1.41 from it and counts as on it,
        // while (50, 60) is about 7.07 away and does not.
        assertTrue(stroke.contains(new Point(50, 52)));
        assertFalse(stroke.contains(new Point(50, 60)));
        List<Point> lasso = Arrays.asList(new Point(-10, -10), new Point(110, -10), new Point(110, 110), new Point(-10, 110));
        assertTrue(stroke.enclosed(lasso));
        // A lasso cut off at y 50 leaves the stroke's end at (100, 100) outside, so it is not
        // enclosed; the ellipse spans 250 to 350 by 280 to 320 and sits inside its lasso.
        assertFalse(stroke.enclosed(Arrays.asList(new Point(-10, -10), new Point(110, -10), new Point(110, 50), new Point(-10, 50))));
        assertTrue(ellipse.enclosed(Arrays.asList(new Point(240, 270), new Point(360, 270), new Point(360, 330), new Point(240, 330))));
    }

    /** Drags the selection, grabbed at its top left corner plus (5, 5), by the offset. */
    static void drag(SelectionTool tool, Item item, float dx, float dy) {
        tool.select(new ArrayList<>(Arrays.asList(item)), true);
        // The box is refreshed before it is read so the grab point follows the item to where
        // earlier drags left it.
        item.refreshBoundingBox();
        float x = item.getBoundingBox().getMinX() + 5, y = item.getBoundingBox().getMinY() + 5;
        tool.touchDown(x, y);
        tool.touchMove(x + dx, y + dy);
        tool.touchUp(x + dx, y + dy);
    }

    @Test
    public void aDroppedSelectionSnapsAsItsOptionsSay() {
        NoteServices services = CoreStorageTest.start();
        PageService page = services.getPageService();
        Book book = page.activeBook();
        ShapeStyle style = book.shapeStyle(2, "#000000", "#ffffff", StrokePattern.SOLID, FillPattern.NO_FILL);
        Rectangle moving = rectangle(page.activeSketch(), style, 300, 300, 400, 360);
        Rectangle other = rectangle(page.activeSketch(), style, 600, 600, 700, 700);
        page.activePage().add(moving);
        page.activePage().add(other);
        page.changeTool(ToolType.MULTI_SELECTION_TOOL);
        SelectionTool tool = page.selectionTool();
        int mm = page.mm(1);
        page.shapeStepMovement(false);
        page.selectionStepMovement(false);

        // near a page edge: onto it with boundary connect, else where it was dropped
        page.selectionAutoBoundaryConnect(true);
        // The left edge is dropped 2 mm from the page's left edge, near enough to snap onto it.
        drag(tool, moving, -(300 - 2 * mm), 0);
        assertEquals(0, moving.getTopLeft().x(), 0.01);
        page.selectionAutoBoundaryConnect(false);
        drag(tool, moving, 2 * mm, 0);
        assertEquals(2 * mm, moving.getTopLeft().x(), 0.01);

        // near another item's corner: onto it with point connect, within its allowance only
        page.selectionAutoPointConnectAllowance(3);
        // The left edge is at 2 mm and the box runs from 300 to 360 in height. This drop puts the
        // bottom right corner at (600 - 2 mm, 600 - mm), just off the other rectangle's top left
        // corner, so with an allowance of 3 it snaps onto (600, 600).
        drag(tool, moving, 600 - 100 - 4 * mm, 600 - 360 - mm);
        assertEquals(600, moving.getBottomRight().x(), 0.01);
        assertEquals(600, moving.getBottomRight().y(), 0.01);
        page.selectionAutoPointConnect(false);
        // With point connect off, a move of 1 mm up stays where it was dropped, though still near
        // the corner.
        drag(tool, moving, 0, -mm);
        assertEquals(600 - mm, moving.getBottomRight().y(), 0.01);

        // in whole millimetres with step movement
        page.selectionStepMovement(true);
        // 7.3 is in general not a whole number of millimetres, so the drop is rounded and the left
        // edge ends on a multiple of mm.
        drag(tool, moving, 7.3f, 0);
        assertEquals(0, moving.getTopLeft().x() % mm, 0.01);

        // a guide of the page's ruled format within its allowance
        page.selectionStepMovement(false);
        page.selectionAutoGuideConnect(true);
        page.selectionAutoGuideConnectAllowance(2);
        // space is the gap between ruled lines; the drag puts the bottom edge 1 mm below the fifth
        // line, within the allowance of 2, so it snaps onto that line.
        float space = page.pageBackgroundFormat().getSpace();
        drag(tool, moving, 0, 5 * space + mm - moving.getBottomRight().y());
        assertEquals(5 * space, moving.getBottomRight().y(), 0.01);
    }

    @Test
    public void undoWithoutChangesDoesNothingAndARestoreThatFailsLeavesTheData() throws Exception {
        NoteServices services = CoreStorageTest.start();
        PageService page = services.getPageService();
        page.undo();
        page.redo();
        assertEquals(0, page.activeSketch().getItems().size());

        services.getSaveService().saveBookshelfMeta();
        File broken = new File(page.externalBackupRoot(), "broken.zip");
        // Text saved under a .zip name in the backup folder is not a zip archive, so importing the
        // backup named broken returns false.
        FileUtils.writeStringToFile(broken, "not a zip", "UTF-8");
        assertFalse(services.getExportService().importBackup("broken"));
        // The failed import must leave the shelf file and the book's content file in place.
        assertTrue(new File(page.noteData(), "mshelf.txt").isFile());
        assertTrue(new File(page.noteLibrary(), "New Book.mnote/content.txt").isFile());
    }
}
