/*
 * Base for the background layers, which are objects that paint onto a Canvas sized to a Book's
 * page. The book supplies the width and height that subclasses fill or rule. The effect value is
 * what subclasses pass to the canvas as opacity.
 */
package valrovex.background;

import mbase.canvas.Canvas;
import mbase.common.MObject;

import valrovex.library.Book;

public abstract class BackgroundBase extends MObject {
    /**
     * Read again on every render, so replacing the book changes the area drawn without rebuilding
     * the layer.
     */
    protected Book book;
    /**
     * Passed as is to canvas.opacity by each render in this package.
     */
    protected float effect;

    public BackgroundBase(Book book, float effect){
        this.book = book;
        this.effect = effect;
    }

    public abstract BackgroundBase clone();

    public abstract BackgroundBase copy();

    public abstract void follow(BackgroundBase target);

    public abstract void scale();

    public abstract void render(Canvas canvas);

    // Get and Set
    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public float getEffect() {
        return effect;
    }

    public void setEffect(float effect) {
        this.effect = effect;
    }
}
