package valrovex.service;

import android.util.Log;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mbase.canvas.Canvas;
import mbase.enums.BackgroundFormatType;
import mbase.model.BoundingBox;
import mbase.model.Point;
import mbase.util.TimeUtil;
import mbase.enums.ToolType;

import valrovex.common.Item;
import valrovex.element.Image;
import valrovex.library.Page;
import valrovex.sketch.Sketch;
import valrovex.state.NoteState;
import valrovex.tool.EllipseTool;
import valrovex.tool.EraserTool;
import valrovex.tool.HighLightTool;
import valrovex.tool.LineTool;
import valrovex.tool.RectangleTool;
import valrovex.tool.SelectionTool;
import valrovex.tool.StrokeTool;
import valrovex.tool.Tool;
import valrovex.util.Builder;
import valrovex.util.StringUtil;
import calbetix.response.ToolUIResponse;

public class PageService extends NoteService {

    /**
     * Per page, its items before each change that undo can take back, and after each undo that redo
     * can apply again.
     */
    protected Map<Sketch, Deque<List<Item>>> undos = new WeakHashMap<>();
    protected Map<Sketch, Deque<List<Item>>> redos = new WeakHashMap<>();

    /**
     * The pages of the active PDF book that the last search found, and the one shown.
     */
    protected List<Integer> hits = new ArrayList<>();
    protected int hit;


    /**
     * Tools are registered in this fixed order. changeTool selects by ToolType.index(), so keep
     * this list and those indices in step. The pen is the tool until another is chosen.
     */
    public PageService(NoteState state, NoteServices services) {
        super(state, services);
        tools(new ArrayList<>(Arrays.asList(new Tool[]{
                new StrokeTool(state, services),
                new EllipseTool(state, services),
                new RectangleTool(state, services),
                new LineTool(state, services),
                new HighLightTool(state, services),
                new SelectionTool(state, services, ToolType.MULTI_SELECTION_TOOL),
                new EraserTool(state, services),
                new SelectionTool(state, services, ToolType.SINGLE_SELECTION_TOOL)
        })));
        activeTool(ToolType.STROKE_TOOL.index());
    }

    /**
     * The committed content comes first, either the cached offscreen image or the live page, and
     * the candidate item and the active tool's marks are then drawn over it. This keeps an
     * in-progress shape visible above finished ones.
     */
    public void render(Canvas canvas) {

        Log.w("Render", "Main Render: Candid? " + (candidateItem() == null));
        Log.w("Render", "candidateItem " + candidateItem());

        if (offscreenMode()) {
            canvas.drawImage(offscreen());
            Log.d("Drawing","Render Offscreen");
        } else {
            activePage().render(canvas);
        }

        if (candidateItem() != null) {
            Log.w("Render", "Candid Item Info: " + candidateItem());

            candidateItem().render(canvas);
        }
        activeTool().render(canvas);
    }

    /**
     * Draws one page of the active book directly, without the offscreen cache or the candidate
     * item.
     */
    public void render(Canvas canvas, int pageNumber) {
        activeBook().page(pageNumber).render(canvas);
    }


    // -------------------------------------------------------------------
    // TOUCH ACTIONS 
    // -------------------------------------------------------------------

    public ToolUIResponse touchDown(float x, float y) {
        Log.w("touchDown", " active tool " + activeTool());
        return activeTool().touchDown(x, y);
    }

    public ToolUIResponse touchMove(float x, float y) {
        return activeTool().touchMove(x, y);
    }

    public ToolUIResponse touchUp(float x, float y) {
        return activeTool().touchUp(x, y);
    }

    /**
     * These overloads pass size, pressure and timestamp through to the active tool unchanged.
     */
    public ToolUIResponse touchDown(float x, float y, float siz, float pres, long t) {
        return activeTool().touchDown(x, y, siz, pres, t);
    }

    public ToolUIResponse touchMove(float x, float y, float siz, float pres, long t) {
        return activeTool().touchMove(x, y, siz, pres, t);
    }

    public ToolUIResponse touchUp(float x, float y, float siz, float pres, long t) {
        return activeTool().touchUp(x, y, siz, pres, t);
    }

    /**
     * Adds a pen stroke given as "x:y;x:y;...", drawn by the pen tool as a touch would draw it:
     * with the pen's size, colour and settings, into the active page.
     */
    public void addStroke(String points) {
        String[] xy = StringUtil.split(points, ";");
        for (int i = 0; i < xy.length; i++) {
            String[] point = StringUtil.split(xy[i], ":");
            float x = StringUtil.parseFloat(point[0]), y = StringUtil.parseFloat(point[1]);
            if (i == 0) strokeTool().touchDown(x, y);
            if (i == xy.length - 1) strokeTool().touchUp(x, y);
            else if (i > 0) strokeTool().touchMove(x, y);
        }
    }

    /**
     * Remembers the active page's items before a change, so that undo can bring them back. A new
     * change drops what could be redone.
     */
    public void change() {
        history(undos).push(copy(activeSketch().getItems()));
        history(redos).clear();
    }

    public void undo() {
        restore(undos, redos);
    }

    public void redo() {
        restore(redos, undos);
    }

    /**
     * Brings back the page's items from the last entry of one history, keeping the present ones in
     * the other, and ends any selection or paste.
     */
    protected void restore(Map<Sketch, Deque<List<Item>>> from, Map<Sketch, Deque<List<Item>>> to) {
        Deque<List<Item>> entries = history(from);
        if (entries.isEmpty()) return;
        history(to).push(copy(activeSketch().getItems()));
        activeSketch().setItems(entries.pop());
        for (Tool tool : state.getTools()) {
            if (tool instanceof SelectionTool) ((SelectionTool) tool).deselect();
        }
        candidateItem(null);
        refreshOffscreen();
    }

    protected Deque<List<Item>> history(Map<Sketch, Deque<List<Item>>> histories) {
        Deque<List<Item>> entries = histories.get(activeSketch());
        if (entries == null) histories.put(activeSketch(), entries = new ArrayDeque<>());
        return entries;
    }

    public static List<Item> copy(List<Item> items) {
        List<Item> copies = new ArrayList<>();
        for (Item item : items) copies.add(item.duplicate());
        return copies;
    }

    /**
     * There must be a candidate item, since it is dereferenced below. It is painted into the
     * offscreen image so the cache matches the page without a full redraw. It is cleared only
     * after that paint.
     */
    public void acceptCandidateItem() {
        change();
        activePage().add(candidateItem());
        candidateItem().render(offscreen());
        candidateItem(null);
    }


    /**
     * Paints the active page into the offscreen image, which render shows from then on.
     */
    public void refreshOffscreen() {
        if (offscreen() == null) return;
        offscreen().clear();
        activePage().render(offscreen());
        offscreenMode(true);
    }

    /**
     * The selection tool in use, whose menus act on its selection.
     */
    public SelectionTool selectionTool() {
        return (SelectionTool) activeTool();
    }

    /**
     * Keeps the selection to paste elsewhere, on this page or on a page of another book.
     */
    public void snapshot() {
        selectionTool().copy();
    }

    /**
     * Writes the selection, as drawn on the page, to a PNG file to share, and gives its path.
     */
    public String exportSelection() {
        List<Item> items = selectionTool().getSelection();
        BoundingBox box = SelectionTool.box(items);
        String path = StringUtil.buildPath(externalShareRoot(), TimeUtil.currentTimeMilliseconds() + ".png");
        getFileService().mkdir(externalShareRoot());
        offscreen().clear();
        for (Item item : items) item.render(offscreen());
        float left = Math.max(0, box.getMinX() - 4), top = Math.max(0, box.getMinY() - 4);
        offscreen().save(left, top, Math.min(pageWidth(), box.getMaxX() + 4) - left,
                Math.min(pageHeight(), box.getMaxY() + 4) - top, path);
        refreshOffscreen();
        return path;
    }

    /**
     * Finds the pages of the active PDF book whose text holds the words, in any case, and shows
     * the first of them. Answers whether there is any.
     */
    public boolean search(String text) {
        hits = new ArrayList<>();
        hit = 0;
        if (activeBook().getPdfPath() == null) return false;
        try (PDDocument document = PDDocument.load(new File(activeBook().getPdfPath()))) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int page = 1; page <= document.getNumberOfPages(); page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                if (stripper.getText(document).toLowerCase().contains(text.toLowerCase())) hits.add(page - 1);
            }
        } catch (IOException exception) {
            debug("Can't search " + activeBook().getPdfPath() + ": " + exception);
        }
        return showHit();
    }

    /**
     * Shows the next page the search found, after the last one the first again.
     */
    public boolean searchNext() {
        hit = hits.isEmpty() ? 0 : (hit + 1) % hits.size();
        return showHit();
    }

    public boolean searchPrev() {
        hit = hits.isEmpty() ? 0 : (hit + hits.size() - 1) % hits.size();
        return showHit();
    }

    protected boolean showHit() {
        if (hits.isEmpty()) return false;
        getBookshelfService().pageSelect(hits.get(hit));
        return true;
    }

    /**
     * Puts the image file in the middle of the active page at its size, selected alone with the
     * single selection tool.
     */
    public ToolUIResponse insertImage(String path, float width, float height) {
        change();
        Image image = Builder.buildImage(activePage().active(),
                new Point((pageWidth() - width) / 2, (pageHeight() - height) / 2), width, height, width, height, path);
        activePage().add(image);
        refreshOffscreen();
        changeTool(ToolType.SINGLE_SELECTION_TOOL);
        return selectionTool().select(new ArrayList<Item>(Arrays.asList(image)), true);
    }

    /**
     * The active book's folder of images, made if missing.
     */
    public String bookImageRoot() {
        String root = StringUtil.buildPath(noteLibrary(), activeBook().path(), "Resource/Image/");
        getFileService().mkdir(root);
        return root;
    }

    /**
     * Removes every item of the active page; its background stays.
     */
    public void clearAll() {
        change();
        activeSketch().getItems().clear();
        refreshOffscreen();
    }

    /**
     * Gives every page of the active book the active page's background, as the book's own. The
     * active page then gets its own copy again, so that later changes are its alone.
     */
    public void applyAllPages() {
        activeBook().setBackground(pageBackground());
        for (Page page : activeBook().getPages()) {
            page.background(pageBackground());
        }
        formatPage();
    }

    /**
     * The background images offered for pages: the built-in ones, then the user's, by file name.
     */
    public List<String> backgroundImages() {
        List<String> images = getFileService().files(noteImage());
        Collections.sort(images);
        return images;
    }

    /**
     * Gives the active page's background the format of that type that the format panel edits.
     */
    public void formatType(BackgroundFormatType type) {
        pageBackground().setBackgroundFormatType(type);
        switch (type) {
            case LINED:
                pageBackground().setBackgroundFormat(linedBackgroundFormat());
                break;
            case RULED:
                pageBackground().setBackgroundFormat(ruledBackgroundFormat());
                break;
            case GRID:
                pageBackground().setBackgroundFormat(gridBackgroundFormat());
                break;
            default:
                break;
        }
    }

    public ToolType getActiveToolType() {
        return activeTool().type();
    }

    public void changeTool(ToolType toolType) {
        activeTool(toolType.index());
    }



}
