/*
 * Draws a square grid over the page. It draws horizontal lines and then vertical lines, each set
 * one spacing apart, in the layer colour at the layer's effect as opacity and with a 1-unit
 * stroke. Scaling multiplies only the spacing. The padding is held but never used when drawing.
 */
package valrovex.background;

import mbase.canvas.Canvas;

import valrovex.library.Book;
import valrovex.util.Builder;

public class GridBackgroundFormat extends BackgroundFormat {
    public GridBackgroundFormat(Book book, float effect, float space, String color, float padding) {
        super(book,effect,space,color,padding);
    }

    @Override
    public void scale(float factorRatio) {
        // Only the spacing changes; for example, space 20 with factor 1.5 becomes 30, while
        // padding and stroke width stay as they were.
        space  *= factorRatio;
    }

    @Override
    public BackgroundBase clone() {
        return Builder.buildGridBackgroundFormat(getBook(), effect, space, color, padding);
    }

    @Override
    public BackgroundBase copy() {
        return null;
    }

    @Override
    public void follow(BackgroundBase target) {

    }

    /**
     * Lines across and down the page, one space apart.
     */
    @Override
    public void render(Canvas canvas) {
        canvas.color(color);
        canvas.opacity(effect);
        canvas.width(1.0F);
        // Starts one spacing in and stops short of the edge, so no line is drawn on the border;
        // for example, height 100 with space 25 gives lines at 25, 50 and 75.
        for (float y = space; y < getBook().getHeight(); y += space) {
            canvas.drawLine(0, y, getBook().getWidth(), y);
        }
        // Same rule across the width, and the lines run the full page height because padding is
        // not applied here.
        for (float x = space; x < getBook().getWidth(); x += space) {
            canvas.drawLine(x, 0, x, getBook().getHeight());
        }
    }

    @Override
    public void scale() {

    }
}
