/*
 * A Point that also carries pressure, contact area and a timestamp, each read and set through a
 * same-named accessor pair; copy() duplicates all five values.
 */
package mbase.model;

public class RichPoint extends Point {
    float pressure, area;
    long time;

    public RichPoint(float x, float y, float pressure, float area, long time) {
        super(x, y);
        this.pressure = pressure;
        this.area = area;
        this.time = time;
    }

    /**
     * Leaves area and time at zero.
     */
    public RichPoint(float x, float y, float p) {
        super(x, y);
        pressure = p;
    }

    /**
     * Leaves pressure and area at zero.
     */
    public RichPoint(float x, float y, long t) {
        super(x, y);
        this.time = t;
    }

    /**
     * A new RichPoint built from all five values.
     */
    @Override
    public RichPoint copy() {
        return new RichPoint(this.x, this.y, this.pressure, this.area, this.time);
    }

    public float pressure() {
        return pressure;
    }

    public void pressure(float p) {
        this.pressure = p;
    }

    public float area() {
        return area;
    }

    public void area(float a) {
        this.area = a;
    }

    public long time() {
        return time;
    }

    public void time(long time) {
        this.time = time;
    }
}
