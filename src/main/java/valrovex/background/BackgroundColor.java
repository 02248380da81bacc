/*
 * Paints a single flat colour over the whole page of the layer's book, at the layer's effect as
 * opacity, and clones itself through Builder.
 */
package valrovex.background;

import mbase.canvas.Canvas;

import valrovex.library.Book;
import valrovex.util.Builder;

public class BackgroundColor extends BackgroundBase{
    protected String color;
    public BackgroundColor(Book book,float effect,String color){
        super(book,effect);
        this.color = color;
    }

    /**
     * Fills the page with the color at its effect, from 0 to 255.
     */
    public void render(Canvas canvas){
        // The colour is set before the opacity, and both must be set before the fill so the
        // rectangle picks them up.
        canvas.color(color);
        canvas.opacity(effect);
        // Covers the page from its origin to the book's current width and height, with no padding
        // applied.
        canvas.drawFilledRectangle(0, 0, getBook().getWidth(), getBook().getHeight());
    }

    @Override
    public BackgroundBase clone() {
        // The copy gets the same Book reference and colour string, so only the effect and colour
        // are independent afterwards.
        return Builder.buildBackgroundColor(getBook(), effect, color);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public BackgroundBase copy() {
        return null;
    }

    @Override
    public void follow(BackgroundBase target) {

    }

    @Override
    public void scale() {

    }
}
