/*
 * Abstract layer for the pattern backgrounds, which draw repeated lines. It adds a line spacing, a
 * stroke colour and a page padding to the book and effect of the base layer. The spacing is
 * resized through scale(float), which each subclass implements.
 */
package valrovex.background;

import valrovex.library.Book;

public abstract class BackgroundFormat extends BackgroundBase{
    /**
     * Step between successive lines in page units; the drawing loops of the subclasses advance by
     * it, so it has to be positive for them to finish.
     */
    protected  float space;
    protected String color;
    /**
     * Margin kept from the page edges by the lined and ruled renders; the grid render does not use
     * it.
     */
    protected float padding;

    public BackgroundFormat(Book book, float effect, float space, String color, float padding) {
        super(book, effect);
        this.space = space;
        this.color = color;
        this.padding = padding;
    }

    /**
     * Subclasses multiply their spacings by the factor; padding is left unscaled by every
     * implementation shown.
     */
    public abstract void scale(float factorRatio);

    // Get and Set
    public float getSpace() {
        return space;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }
}
