// Stand-in for the top.defaults colorpicker's ColorPickerView (not the real library): a palette with
// hue across and white-to-colour-to-black down; touching it reports the colour under the finger.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The real top.defaults ColorPickerView shows a round colour wheel with a brightness slider and,
 * when enabled, an alpha slider. This stub draws one rectangular palette instead, with no separate
 * brightness or alpha control.
 */
public class ColorPickerView extends View {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint hues = new Paint();
    private final Paint shades = new Paint();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;
    private int color = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    /** Sets the colour without a touch and reports it with fromUser false. */
    public void setInitialColor(int color) {
        touchX = -1;
        report(color, false);
        invalidate();
    }

    private void report(int newColor, boolean fromUser) {
        color = newColor;
        for (ColorObserver o : new ArrayList<>(observers)) {
            o.onColor(newColor, fromUser, true);
        }
    }

    /** Hue by x; y goes from white at the top through the pure hue at mid-height to black at the bottom. */
    private int colorAt(float x, float y) {
        float hue = 360f * Math.max(0, Math.min(x / getWidth(), 1)) % 360f;
        float t = Math.max(0, Math.min(y / getHeight(), 1));
        float[] hsv = t < 0.5f ? new float[] {hue, 2 * t, 1} : new float[] {hue, 1, 2 * (1 - t)};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] spectrum = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        hues.setShader(new LinearGradient(0, 0, w, 0, spectrum, null, Shader.TileMode.CLAMP));
        shades.setShader(new LinearGradient(0, 0, 0, h, new int[] {Color.WHITE, 0x00FFFFFF, 0, Color.BLACK}, new float[] {0, .5f, .5f, 1}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), hues);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shades);
        if (touchX >= 0) {
            ring.setColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(touchX, touchY, 12, ring);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        touchX = Math.max(0, Math.min(event.getX(), getWidth()));
        touchY = Math.max(0, Math.min(event.getY(), getHeight()));
        int picked = colorAt(touchX, touchY);
        if (picked != color || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            report(picked, true);
        }
        invalidate();
        return true;
    }
}
