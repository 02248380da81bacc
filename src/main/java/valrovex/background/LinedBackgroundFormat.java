/*
 * Draws evenly spaced horizontal writing lines, one spacing apart, inset from the left and right
 * edges by the padding. Lines are drawn in the layer colour at the layer's effect as opacity, with
 * a 1-unit stroke. Scaling multiplies only the spacing.
 */
package valrovex.background;

import mbase.canvas.Canvas;

import valrovex.library.Book;
import valrovex.util.Builder;

public class LinedBackgroundFormat extends BackgroundFormat {
    public LinedBackgroundFormat(Book book, float effect, float space, String color, float padding) {
        super(book,effect,space,color,padding);
    }

    @Override
    public void scale(float factorRatio) {
        // Padding is not scaled with the spacing, so the side margins keep their size.
        space *= factorRatio;
    }

    @Override
    public BackgroundBase clone() {
        return Builder.buildLinedBackgroundFormat(getBook(), effect, space, color, padding);
    }

    @Override
    public BackgroundBase copy() {
        return null;
    }

    @Override
    public void follow(BackgroundBase target) {

    }

    /**
     * Lines across the page, one space apart from one space below the top, within the padding.
     */
    @Override
    public void render(Canvas canvas) {
        canvas.color(color);
        canvas.opacity(effect);
        canvas.width(1.0F);
        // The first line sits at one spacing from the top whatever the padding is, and the bound
        // is inclusive; for example, height 100, padding 10 and space 30 give lines at 30, 60 and
        // 90, since 90 equals 100 minus 10.
        for (float y = space; y <= getBook().getHeight() - padding; y += space) {
            // Each line runs from the left padding to the width minus the padding.
            canvas.drawLine(padding, y, getBook().getWidth() - padding, y);
        }
    }

    @Override
    public void scale() {

    }
}
