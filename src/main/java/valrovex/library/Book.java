/*
 * Holds a notebook's pages in list order and two caches of drawing styles, so strokes and shapes
 * with equal settings share one style object and id. add(Page, int) and pageSwap keep each page's
 * list position and stored index in step, while pageRemove only shifts stored numbers. The book's
 * path is its library's path with the name appended. scale resizes the book, its pages and each
 * distinct page background. View settings such as line spacing and colours are only stored for
 * callers to read and write.
 */
package valrovex.library;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.qualalor.android.note.util.PageFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mbase.common.MObject;
import mbase.enums.BookType;
import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;

import valrovex.background.Background;
import valrovex.style.ShapeStyle;
import valrovex.style.Style;
import valrovex.util.Builder;
import valrovex.util.StringUtil;

public class Book extends MObject {
    protected String name;
    protected float width;
    protected float height;
    protected Library library;
    protected Page active;
    protected boolean selected;
    protected Background background;
    protected boolean unitedBackground;
    protected BookType type;
    /**
     * A PDF book's own copy of its PDF; null for other books.
     */
    protected String pdfPath;

    /**
     * Only the name-only constructor gives the view settings below values; the library constructor
     * leaves them at Java defaults of null, zero and false.
     */
    private PageFormat pf;
    private Drawable bg;
    private int vspace;
    private int hspace;
    private boolean viewRuler;
    private int transparence;
    private int rulerColor;
    private int linesColor;
    private int gridColor;

    /**
     * Style ids are the map keys, and each max id is the highest id handed out so far. The style
     * factories pre-increment it, so a book from the library constructor starts at -1 and hands
     * out 0 first, while the name-only constructor leaves it at 0 and hands out 1 first.
     */
    protected List<Page> pages;
    protected int maxStyleId;
    protected int maxShapeStyleId;
    protected Map<Integer, Style> styleMap;
    protected Map<Integer, ShapeStyle> shapeStyleMap;

    public Book(String name) {
        this.name = name;

        // Page-format defaults for a book made by name alone. This constructor starts with one
        // page numbered 1 and sets no library or size.
        this.pf = PageFormat.LINES;
        this.bg = getBg();
        this.vspace = 50;
        this.hspace = 50;
        this.viewRuler = true;
        this.transparence = 100;
        this.rulerColor = Color.BLUE;
        this.linesColor = Color.GRAY;
        this.gridColor = Color.GRAY;

        this.pages = new ArrayList<Page>();
        // The first page is appended without renumbering, so it keeps the number 1 while it sits
        // at list position 0.
        add(new Page(1));
        styleMap = new HashMap<Integer, Style>();
        shapeStyleMap = new HashMap<Integer, ShapeStyle>();
    }

    public Book(Library library, String name, float width, float height, Background background, BookType type) {
        // The book registers with the library first, so it is already in the library's list before
        // its other fields are set; a null library throws NullPointerException inside setLibrary.
        setLibrary(library);
        this.name = name;
        this.width = width;
        this.height = height;
        this.background = background;
        this.type = type;
        pages = new ArrayList<Page>();
        maxStyleId = -1;
        maxShapeStyleId = -1;
        styleMap = new HashMap<Integer, Style>();
        shapeStyleMap = new HashMap<Integer, ShapeStyle>();
    }

    public void close() {
        // Clearing leaves the book in its library's list and keeps both max ids, so styles created
        // afterwards continue the old numbering.
        pages.clear();
        styleMap.clear();
        shapeStyleMap.clear();
    }

    public void add(Page page) {
        // Appends without touching any stored index.
        pages.add(page);
    }

    /**
     * Inserts the page at index, and the pages from there on get their new positions as indexes.
     */
    public void add(Page page, int index) {
        // Index must lie between 0 and size(), or ArrayList throws IndexOutOfBoundsException.
        // Renumbering runs from index to the end: inserting at 1 among three pages numbered 0, 1,
        // 2 gives the new page 1 and the shifted pages 2 and 3.
        pages.add(index, page);
        for (int i = index; i < pages.size(); i++) {
            pages.get(i).setIndex(i);
        }
    }

    public void pageRemove(int index) {
        // Each stored index greater than the given one drops by one, and the list itself is left
        // as it is; for index 2, pages numbered 1, 3, 4 become 1, 2, 3.
        for (Page page : pages) {
            if (page.getIndex() > index) {
                page.setIndex(page.getIndex() - 1);
            }
        }
    }

    public Page page(int index) {
        // Looks up by list position, not by stored index.
        return pages.get(index);
    }

    /**
     * Swaps list positions and the two stored indexes, so each position keeps its page number.
     */
    public void pageSwap(int index1, int index2) {
        Collections.swap(pages, index1, index2);
        int index = pages.get(index1).getIndex();
        pages.get(index1).setIndex(pages.get(index2).getIndex());
        pages.get(index2).setIndex(index);
    }

    public Style style(int id) {
        return styleMap.get(id);
    }

    public ShapeStyle shapeStyle(int id) {
        return shapeStyleMap.get(id);
    }

    public int size() {
        return pages.size();
    }

    public String path() {
        // Library paths are empty or end with a slash, so the name is appended with no separator;
        // a book "Math" in library "Notes" under the root gives "Notes/Math".
        return library.path() + name;
    }

    public Style style(int size, String color) {
        // Linear scan for a style with equal size and a color that StringUtil.equal accepts. A
        // match is returned as is, so repeated calls with the same settings yield one shared
        // style.
        for (Style style : styleMap.values()) {
            if (style.getSize() == size && StringUtil.equal(style.getColor(), color)) {
                return style;
            }
        }
        Style style = new Style(++maxStyleId, size, color);
        styleMap.put(style.getId(), style);
        return style;
    }

    public ShapeStyle shapeStyle(int size, String color, String fillColor, StrokePattern pattern, FillPattern fillPattern) {
        for (ShapeStyle style : shapeStyleMap.values()) {
            // All five settings must match; the two patterns are compared with == and both color
            // strings go through StringUtil.equal.
            if (style.getSize() == size && StringUtil.equal(style.getColor(), color) && StringUtil.equal(style.getFillColor(), fillColor)
                    && style.getPattern() == pattern && style.getFillPattern() == fillPattern) {
                return style;
            }
        }
        ShapeStyle style = new ShapeStyle(++maxShapeStyleId, size, color, fillColor, pattern, fillPattern);
        shapeStyleMap.put(style.getId(), style);
        return style;
    }

    public void scale(float ratio) {
        // Size is scaled before the null check, so a book without a page list still gets its new
        // size; ratio 2 turns 100 by 150 into 200 by 300.
        width *= ratio;
        height *= ratio;

        if (pages == null)
            return;

        // Backgrounds are gathered in a set so that one background shared by several pages is
        // scaled once rather than once per page.
        Set<Background> backgrounds = new HashSet<Background>();

        for (Page page : pages) {
            page.scale(ratio);
            backgrounds.add(page.background());
        }

        for (Background background : backgrounds) {
            background.scale(ratio);
        }
    }

    public Book duplicate() {
        // The copy keeps library, size and type and gets a null background. Its name has "Copy"
        // appended, so "Math" becomes "MathCopy".
        return Builder.buildBook(getLibrary(), name + "Copy", width, height, null, type);
    }

    public Library getLibrary() {
        return library;
    }

    public void setLibrary(Library library) {
        // Library must be non-null. Each call appends the book to that library's list again, so
        // two calls with one library list it twice, and a previous library keeps its entry.
        this.library = library;
        library.add(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Page getActive() {
        return active;
    }

    public void setActive(Page active) {
        this.active = active;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public boolean getUnitedBackground() {
        return unitedBackground;
    }

    public void setUnitedBackground(boolean unitedBackground) {
        this.unitedBackground = unitedBackground;
    }

    public BookType getType() {
        return type;
    }

    public void setType(BookType value) {
        type = value;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public int getMaxStyleId() {
        return maxStyleId;
    }

    public void setMaxStyleId(int value) {
        maxStyleId = value;
    }

    public int getMaxShapeStyleId() {
        return maxShapeStyleId;
    }

    public void setMaxShapeStyleId(int value) {
        maxShapeStyleId = value;
    }

    public Map<Integer, Style> getStyleMap() {
        return styleMap;
    }

    public void setStyleMap(Map<Integer, Style> styleMap) {
        this.styleMap = styleMap;
    }

    public Map<Integer, ShapeStyle> getShapeStyleMap() {
        return shapeStyleMap;
    }

    public void setShapeStyleMap(Map<Integer, ShapeStyle> shapeStyleMap) {
        this.shapeStyleMap = shapeStyleMap;
    }

    public List<Page> getPages() {
        // Returns the live list, so edits made through it skip the renumbering done by add(Page,
        // int).
        return pages;
    }

    public PageFormat getPf() {
        return pf;
    }

    public void setPf(PageFormat pf) {
        this.pf = pf;
    }

    public Drawable getBg() {
        return bg;
    }

    public void setBg(Drawable bg) {
        this.bg = bg;
    }

    public int getVspace() {
        return vspace;
    }

    public void setVspace(int vspace) {
        this.vspace = vspace;
    }

    public int getHspace() {
        return hspace;
    }

    public void setHspace(int hspace) {
        this.hspace = hspace;
    }

    public int getTransparence() {
        return transparence;
    }

    public void setTransparence(int transparence) {
        this.transparence = transparence;
    }

    public int getRulerColor() {
        return rulerColor;
    }

    public void setRulerColor(int rulerColor) {
        this.rulerColor = rulerColor;
    }

    public int getLinesColor() {
        return linesColor;
    }

    public void setLinesColor(int linesColor) {
        this.linesColor = linesColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public boolean isViewRuler() {
        return viewRuler;
    }

    public void setViewRuler(boolean viewRuler) {
        this.viewRuler = viewRuler;
    }
}
