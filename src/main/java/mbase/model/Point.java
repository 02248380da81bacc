package mbase.model;

/**
 * A point on the page, in page pixels. Moves and scales change it in place.
 */
public class Point {
    float x, y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x() {
        return x;
    }

    public void x(float x) {
        this.x = x;
    }

    public float y() {
        return y;
    }

    public void y(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * "x:y", as strokes are handed on in text.
     */
    @Override
    public String toString() {
        return x + ":" + y;
    }

    public Point copy() {
        return new Point(x, y);
    }

    public void move(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void scale(float factor) {
        scale(factor, factor);
    }

    public void scale(float factorX, float factorY) {
        x *= factorX;
        y *= factorY;
    }
}
