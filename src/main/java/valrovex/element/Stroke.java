/*
 * A freehand pen stroke: an ordered list of points drawn as one polyline whose width is twice the
 * style size. add appends a point and stretches the bounding box at once, while move and scale
 * edit every point in place and then rebuild the box from the whole list. The render,
 * variable-size and smoothing types are stored and carried over by duplicate, but render does not
 * read them. Hit tests treat the stroke as a band around its points.
 */
package valrovex.element;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.ItemType;
import mbase.enums.StrokeRenderType;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.sketch.Sketch;
import valrovex.style.Style;

/**
 * 笔画
 */

public class Stroke extends Element {
    /**
     * 渲染模式
     */
    protected StrokeRenderType renderType;
    /**
     * 样式
     */
    protected Style style;
    /**
     * 粗细变换类型
     */
    protected StrokeVarSizeType varSizeType;
    /**
     * 笔画平滑类型
     */
    protected StrokeSmoothType smoothType;
    /**
     * 点集
     */
    protected List<Point> points;

    /**
     * The render type is not a constructor argument and stays null until setRenderType is called.
     */
    public Stroke(Sketch parent, Style style, StrokeVarSizeType varSizeType, StrokeSmoothType smoothType) {
        super(parent);
        this.style = style;
        this.varSizeType = varSizeType;
        this.smoothType = smoothType;
        this.points = new ArrayList<>();
        this.boundingBox = new BoundingBox();
    }

    /**
     * Returns this so calls can be chained. Only this method grows the box, so points put straight
     * into the list from getPoints need refreshBoundingBox afterwards.
     */
    public Stroke add(Point point) {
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
        // Fewer than two points draw nothing. The color resets the opacity, and the width is that
        // of the live ink, twice the size.
        canvas.color(style.getColor());
        canvas.width(style.getSize() * 2);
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
        return ItemType.STROKE;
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
    public void refreshBoundingBox() {
        // Resetting first lets the box shrink with the points instead of keeping its old extent.
        this.boundingBox.reset();
        this.boundingBox.stretch(points);
    }

    @Override
    public Stroke duplicate() {
        // The style object is shared and the render type is copied over; each point is copied in
        // through add, and then the box is rebuilt once more from the full list.
        Stroke stroke = new Stroke(parent, style, varSizeType, smoothType);
        stroke.setRenderType(renderType);
        for (Point point:
                points) {
            stroke.add(point.copy());
        }
        stroke.refreshBoundingBox();
        return stroke;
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

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        // Swapping the list leaves the box as it was until refreshBoundingBox runs.
        this.points = points;
    }

    public StrokeRenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(StrokeRenderType renderType) {
        this.renderType = renderType;
    }

    public StrokeVarSizeType getVarSizeType() {
        return varSizeType;
    }

    public void setVarSizeType(StrokeVarSizeType varSizeType) {
        this.varSizeType = varSizeType;
    }

    public StrokeSmoothType getSmoothType() {
        return smoothType;
    }

    public void setSmoothType(StrokeSmoothType smoothType) {
        this.smoothType = smoothType;
    }

    ///////////////////////////////////////////////////
    // Geometry
    ///////////////////////////////////////////////////

    @Override
    public boolean contains(Point point) {
        return intersected(point, 0);
    }

    @Override
    public boolean enclosed(List<Point> points) {
        // Passes the selection outline and this stroke's own points to the inherited check that
        // takes two lists.
        return enclosed(points, this.points);
    }

    @Override
    public boolean enclosed(Point first, Point last) {
        return boxEnclosed(first, last);
    }

    @Override
    public boolean intersected(Point point, float r) {
        // The reach is half the tolerance plus the full size, and the full size is half the drawn
        // width of size * 2; size 3 and r 4 give a reach of 5.
        return near(points, point, r / 2 + style.getSize());
    }
}
