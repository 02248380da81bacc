/*
 * A highlighter trail: an ordered list of points drawn as one polyline with a single style and
 * opacity. add appends a point and stretches the bounding box at once, while move and scale edit
 * every point in place and then rebuild the box from the whole list. Hit tests treat the trail as
 * a band around its points whose width comes from the style size.
 */
package valrovex.element;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.ItemType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.sketch.Sketch;
import valrovex.style.Style;

/**
 * 高亮线
 */
public class Highlight extends Element {
    /**
     * 样式
     */
    protected Style style;
    /**
     * 不透明度
     */
    protected float effect;
    /**
     * 点集
     */
    protected List<Point> points;

    public Highlight(Sketch parent, Style style, float effect) {
        super(parent);
        this.style = style;
        this.effect = effect;
        this.points = new ArrayList<>();
        this.boundingBox = new BoundingBox();
    }

    /**
     * Returns this so calls can be chained. Only this method grows the box, so points put straight
     * into the list from getPoints need a refreshBoundingBox call afterwards.
     */
    public Highlight add(Point point) {
        points.add(point);
        boundingBox.stretch(point);
        return this;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public int size() {
        return points.size();
    }

    @Override
    public void render(Canvas canvas) {
        canvas.color(style.getColor()); // 颜色
        canvas.opacity(effect); // 不透明度
        canvas.width(style.getSize()); // 粗细
        // An empty trail or a single point draws nothing, since a path needs at least one segment.
        if(points.size() > 1) { // 如果绘制轨迹不为空
            canvas.moveTo(points.get(0).x(), points.get(0).y());
            for (int i = 1; i < points.size(); i++) {
                canvas.lineTo(points.get(i).x(), points.get(i).y());
            }
            canvas.stroke();
        }
    }

    @Override
    public ItemType type() {
        return ItemType.HIGHLIGHTER;
    }

    @Override
    public void move(float dx, float dy) {
        for(Point point : points) {
            point.move(dx, dy);
        }
        refreshBoundingBox();
    }

    @Override
    public void moveTo(float x, float y) {
    }

    @Override
    public void scale(float f) {
        for(Point point : points) {
            point.scale(f);
        }
        refreshBoundingBox();
    }

    @Override
    public void scale(float sx, float sy) {
        for(Point point : points) {
            point.scale(sx, sy);
        }
        refreshBoundingBox();
    }

    @Override
    public void rotate(float angle, float px, float py) {
    }

    @Override
    public Item duplicate() {
        // Going through add with copied points gives the copy its own points and a box built from
        // them; the style object is shared.
        Highlight highlight = new Highlight(parent, style, effect);
        for (Point point : points) {
            highlight.add(point.copy());
        }
        return highlight;
    }

    @Override
    public void refreshBoundingBox() {
        // Resetting before stretching lets the box shrink, for example after scaling down, instead
        // of keeping its old extent.
        this.boundingBox.reset();
        this.boundingBox.stretch(points);
    }

    @Override
    public Item clone() {
        return duplicate();
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public float getEffect() {
        return effect;
    }

    public void setEffect(float effect) {
        this.effect = effect;
    }

    public List<Point> getPoints() {
        return points;
    }

    /**
     * Replacing the list leaves the box as it was until refreshBoundingBox runs.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }

    @Override
    public boolean contains(Point point) {
        return intersected(point, 0);
    }

    @Override
    public boolean enclosed(List<Point> points) {
        return enclosed(points, this.points);
    }

    @Override
    public boolean enclosed(Point first, Point last) {
        return boxEnclosed(first, last);
    }

    @Override
    public boolean intersected(Point point, float r) {
        // Passes half of the tolerance plus the line size to near as the reach; size 6 and r 2
        // give a reach of 4.
        return near(points, point, (r + style.getSize()) / 2);
    }
}
