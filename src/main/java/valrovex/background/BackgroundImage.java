/*
 * Draws the image found at a path, stretched over the whole page of the layer's book at the
 * layer's effect as opacity, and clones itself through Builder with the same book, effect and
 * path.
 */
package valrovex.background;

import mbase.canvas.Canvas;

import valrovex.library.Book;
import valrovex.util.Builder;

public class BackgroundImage extends BackgroundBase{
    protected String path;

    public BackgroundImage(Book book,float effect, String path) {
        super(book,effect);
        // Kept only as a string and handed straight to canvas.drawImage on every render; nothing
        // here loads or checks it.
        this.path = path;
    }

    @Override
    public BackgroundBase clone() {
        return Builder.buildBackgroundImage(getBook(), effect, getPath());
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public BackgroundBase copy() {
        return null;
    }

    @Override
    public void follow(BackgroundBase target) {

    }

    /**
     * Stretches the image over the page at its effect, from 0 to 1.
     */
    @Override
    public void render(Canvas canvas) {
        // No colour is set here, only the opacity, so whatever colour the canvas held before has
        // no part in the image call.
        canvas.opacity(effect);
        // The image is stretched to the page's full width and height, so its own aspect ratio is
        // not kept.
        canvas.drawImage(path, 0, 0, getBook().getWidth(), getBook().getHeight());
    }

    @Override
    public void scale() {

    }
}
