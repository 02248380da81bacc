/*
 * Wraps a sketch and passes drawing, adding, scaling, backgrounds and caches to the sketch or its
 * active sketch, while holding the page's stored index within its book. The book-linked
 * constructor inserts the page into the book at its index, which renumbers every page after it.
 */
package valrovex.library;

import mbase.canvas.Canvas;
import mbase.common.MObject;
import mbase.service.FileService;

import valrovex.background.Background;
import valrovex.common.Item;
import valrovex.sketch.Sketch;

public class Page extends MObject {
    protected Book book;
    protected int index;
    protected Sketch sketch;
    private int width;
    private int height;

    public Page(int index) {
        this.index = index;
    }

    public Page(Book book, int index, Sketch sketch) {
        this.book = book;
        this.index = index;
        this.sketch = sketch;
        this.book.add(this, index);
    }

    public void render(Canvas canvas) {
        sketch.getActive().render(canvas);
    }

    public void add(Item item) {
        item.setParent(active());
        sketch.getActive().add(item);
    }

    public Sketch active() {
        return sketch.getActive();
    }

    public void scale(float ratio) {
        sketch.scale(ratio);
    }

    public void background(Background background) {
        sketch.getActive().setBackground(background);
    }

    public Background background() {
        return sketch.getActive().getBackground();
    }

    @Override
    public Page clone() {
        // The copy is built through the book-linked constructor, which inserts it into the same
        // book at the same index, so the original and every page after it move one position later
        // and are renumbered.
        Page copy = new Page(book, index, (Sketch) sketch.clone());
        // Either branch sets the copy's sketch background to the same object the original's sketch
        // holds, replacing whatever the cloned sketch carried.
        if (sketch.getBackground() != book.getBackground())
            copy.getSketch().setBackground(sketch.getBackground());
        else
            copy.getSketch().setBackground(book.getBackground());
        return copy;
    }

    public void incrementNumber() {
        // Only the stored number changes; the page keeps its place in the book's list.
        this.index++;
    }

    public void loadCaches(FileService fileService) {
        sketch.loadCaches(fileService);
    }

    public void dropCaches() {
        sketch.dropCaches();
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Sketch getSketch() {
        return sketch;
    }

    public void setSketch(Sketch sketch) {
        this.sketch = sketch;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
