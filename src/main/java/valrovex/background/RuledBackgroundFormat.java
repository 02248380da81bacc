/*
 * Draws a ruled page, which is a run of horizontal lines in the layer colour plus one vertical
 * ruler line in its own colour. The number of horizontal lines comes from the page height less the
 * padding at both ends, divided by the spacing. The lines start one spacing from the top rather
 * than at the padding. The ruler stands at a fixed x and spans from the top padding to the bottom
 * padding. Scaling resizes both the line spacing and the ruler position, but not the padding.
 */
package valrovex.background;

import mbase.canvas.Canvas;

import valrovex.library.Book;
import valrovex.util.Builder;

public class RuledBackgroundFormat extends BackgroundFormat{
    /**
     * The x position of the vertical ruler line, measured from the page's left edge rather than
     * from the padding.
     */
    protected float rulerSpace;
    protected String rulerColor;

    public RuledBackgroundFormat(Book book, float effect, float space, String color, float padding, float rulerSpace, String rulerColor) {
        super(book, effect, space, color, padding);
        this.rulerSpace = rulerSpace;
        this.rulerColor = rulerColor;
    }

    @Override
    public void render(Canvas canvas){
        // Every stroke uses effect as opacity, set after each colour, which resets it, and a fixed
        // width of 1.
        canvas.width(1.0F);

        float yCurrent = space;
        float lineEndY = getBook().getHeight() - padding;
        float lineEndX = getBook().getWidth() - padding;
        // This is a float count, and the loop below runs while i is under it, so a fractional
        // count is rounded up; for example, height 100, padding 10 and space 30 give 80 / 30 =
        // 2.67, so three lines are drawn, at 30, 60 and 90.
        float lineCount = (getBook().getHeight() - (padding * 2)) / space;

        // Ruled area
        canvas.color(color);
        canvas.opacity(effect);
        // The lines are spaced from the top by the spacing alone, so the top padding only enters
        // through the line count.
        for(int i = 0; i < lineCount; i++){
            canvas.drawLine(padding, yCurrent, lineEndX, yCurrent);
            yCurrent += space;
        }

        // Ruler
        canvas.color(rulerColor);
        canvas.opacity(effect);
        // The ruler is drawn after the horizontal lines, so it is painted over them where they
        // cross.
        canvas.drawLine(rulerSpace, padding, rulerSpace, lineEndY);
    }

    @Override
    public void scale(float factorRatio) {
        space *= factorRatio;
        // The ruler position scales together with the spacing, so it keeps its place relative to
        // the lines; padding is not scaled.
        rulerSpace *= factorRatio;
    }

    @Override
    public BackgroundBase clone() {
        return Builder.buildRuledBackgroundFormat(getBook(), effect, space, color, padding, rulerSpace,  rulerColor);
    }

    public float getRulerSpace() {
        return rulerSpace;
    }

    public void setRulerSpace(float rulerSpace) {
        this.rulerSpace = rulerSpace;
    }

    public String getRulerColor() {
        return rulerColor;
    }

    public void setRulerColor(String rulerColor) {
        this.rulerColor = rulerColor;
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
