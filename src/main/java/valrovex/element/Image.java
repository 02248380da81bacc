/*
 * Places a picture file in a rectangle given by a start corner, a width and a height, and draws it
 * turned by the rotation angle about the rectangle's middle. It hands Shape no style and -1 for
 * both opacities, since render sets full opacity itself and reads only the path and the geometry.
 * Move and scale act on the start point and the size, while hit tests and the bounding box use the
 * unturned rectangle. The original width and height are read only by the getters and the copies.
 */
package valrovex.element;

import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.ItemType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.sketch.Sketch;

public class Image extends Shape {
    protected Point start;
    protected float width;
    protected float height;
    protected float originalWidth;
    protected float originalHeight;
    protected String path;

    public Image(Sketch parent, Point start, float width, float height, float originalWidth, float originalHeight, String path) {
        super(parent, null, -1, -1);
        this.start=start;
        this.width=width;
        this.height=height;
        this.originalWidth=originalWidth;
        this.originalHeight=originalHeight;
        this.path=path;
    }

    /**
     * Draws the image file over its rectangle, turned by its angle about its middle.
     */
    @Override
    public void render(Canvas canvas) {
        canvas.beginTransform();
        // With start (0, 0), width 40 and height 20, the pivot is (20, 10).
        canvas.rotate(rotationAngle, start.x() + width / 2, start.y() + height / 2);
        canvas.opacity(1);
        // The last two arguments are the far corner, not the width and height.
        canvas.drawImage(path, start.x(), start.y(), start.x() + width, start.y() + height);
        canvas.endTransform();
    }

    @Override
    public void rotate(float angle, float px, float py) {
    }

    @Override
    public ItemType type() {
        return ItemType.IMAGE;
    }

    @Override
    public void refreshBoundingBox() {
        boundingBox = new BoundingBox();
        boundingBox.stretch(start);
        boundingBox.stretch(new Point(start.x() + width, start.y() + height));
    }

    @Override
    public void move(float dx, float dy) {
        start.move(dx, dy);
    }

    @Override
    public void moveTo(float x, float y) {
        start.moveTo(x, y);
    }

    @Override
    public void scale(float f) {
        // One factor acts as the same factor on both axes.
        scale(f, f);
    }

    @Override
    public void scale(float sx, float sy) {
        // The start point is scaled along with the size, so the rectangle shifts as well as
        // growing or shrinking.
        start.scale(sx, sy);
        width *= sx;
        height *= sy;
    }

    @Override
    public Item duplicate() {
        // The copy gets its own start point and keeps the angle.
        Image image = new Image(parent, start.copy(), width, height, originalWidth, originalHeight, path);
        image.setRotationAngle(rotationAngle);
        return image;
    }

    @Override
    public Item clone() {
        // Unlike duplicate, this passes the same start point object and sets no angle, so the
        // copy's angle stays at its default of zero.
        return new Image(parent, start, width, height, originalWidth, originalHeight, path);
    }

    public Point getStart() {
        return start;
    }

    public void setStart(Point start) {
        this.start = start;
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

    public float getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(float originalWidth) {
        this.originalWidth = originalWidth;
    }

    public float getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(float originalHeight) {
        this.originalHeight = originalHeight;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean contains(Point point) {
        return intersected(point, 0);
    }

    @Override
    public boolean enclosed(List<Point> points) {
        return boxEnclosed(points);
    }

    @Override
    public boolean enclosed(Point p1, Point p2) {
        return boxEnclosed(p1, p2);
    }

    @Override
    public boolean intersected(Point p, float t) {
        // An edge-inclusive box test padded by half the tolerance on each side: start (0, 0),
        // width 10, height 5 and t 2 accept x from -1 to 11 and y from -1 to 6.
        return p.x() >= start.x() - t / 2 && p.x() <= start.x() + width + t / 2
                && p.y() >= start.y() - t / 2 && p.y() <= start.y() + height + t / 2;
    }
}
