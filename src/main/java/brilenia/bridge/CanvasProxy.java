/*
 * Wraps one Android Canvas and one shared Paint so callers can issue drawing commands one at a
 * time. Setters change color, width, opacity, dash and fill pattern on the paint. A path is built
 * with moveTo, lineTo and curve calls, then stroked or filled, or shapes, bitmaps and drawable
 * icons are drawn directly. canvas(...) must be called before any drawing call, because every draw
 * goes to the stored canvas. Paint settings persist until changed or reset(), so a color or
 * opacity set for one shape also applies to every later shape. The pattern bitmap, its shader and
 * the cache of decoded files are static and shared by all instances.
 */
package brilenia.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

import com.qualalor.R;

import calbetix.enums.CanvasFillStyleEnum;
import calbetix.enums.CanvasStrokeStyleEnum;

import org.apache.commons.io.FilenameUtils;

public class CanvasProxy {
    private Paint paint;
    private Path path;
    private Canvas canvas;
    private Context context;
    /**
     * Decoded by the first instance constructed and reused by every later one.
     */
    static private Bitmap fillBMP;
    static private BitmapShader fillBMPshader;

    CanvasProxy(Context c) {
        context = c;

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2);

        if (fillBMP == null) {
            fillBMP = BitmapFactory.decodeResource(c.getResources(), R.drawable.pattern_black_modified);
            fillBMPshader = new BitmapShader(fillBMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    public void canvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * setColor replaces the paint's alpha as well, so an opacity(...) call made before color(...)
     * is lost. Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    public void color(String colorCode) {
        Log.e("Master Note", "Color: " + colorCode);
        paint.setColor(Color.parseColor(colorCode));
    }

    public void width(float width) {
        paint.setStrokeWidth(width);
    }

    /**
     * For example, 0.5 gives round(127.5) = 128 and 200 stays 200; exactly 1 is still read as a
     * fraction and gives 255.
     */
    public void opacity(float alpha) {
        if (alpha <= 1f) {
            paint.setAlpha(Math.round(alpha * 255)); // convert from range 0.0-1.0 to 0-255
        } else {
            // values above 1 are taken as already being in the 0-255 range
            paint.setAlpha((int) alpha);
        }
    }

    /**
     * Only DotLine installs a dash (5 px drawn, 10 px skipped); every other code clears the
     * effect. The effect lasts for all later strokes until changed.
     */
    public void strokeStyle(int strokeType) {
        Log.e("Master Note", "Stroke Style: " + strokeType);
        switch (CanvasStrokeStyleEnum.fromInteger(strokeType)){
            case SolidLine:
                paint.setPathEffect(null);
                break;

            case DotLine:
                Log.e("Master Note", "DotLine Style: " + strokeType);
                paint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0));
                break;

            default:
                paint.setPathEffect(null);
        }
    }

    /**
     * Only Dense3Pattern sets the shared tiled shader, so filled shapes are painted from the
     * repeating pattern instead of the plain color; every other code removes it.
     */
    public void fillStyle(int fillBrushStyle) {
        Log.e("Master Note", "Fill Style: " + fillBrushStyle);
        switch (CanvasFillStyleEnum.fromInteger(fillBrushStyle)){
            case NoBrush:
                paint.setShader(null);
                break;

            case SolidPattern:
                paint.setShader(null);
                break;
                
            case Dense3Pattern:
                paint.setShader(fillBMPshader);
                break;
            
            default:
                paint.setShader(null);
        }
    }

    public void beginPath() {
        path.reset();
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    /**
     * The path is cleared after drawing, so a fill() right after stroke() draws nothing; rebuild
     * the path to both stroke and fill it. The paint style stays STROKE afterwards.
     */
    public void stroke() {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        path.reset();
    }

    public void fill() {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        path.reset();
    }

    public void drawPoint(float x, float y) {
        canvas.drawPoint(x, y, paint);
    }

    /**
     * Drawn at the canvas origin with no paint, so the current opacity has no effect here.
     */
    public void drawImage(AndroidImageCanvas image) {
        canvas.drawBitmap(image.backend(), 0, 0, null);
    }

    public void drawImage(float x, float y, Bitmap bitmap) {
        if(bitmap == null){
            return;
        }

        Log.e("Master Note", "drawImage: " + paint.getAlpha());

        // The paint is passed only when it is translucent, so the current opacity fades the
        // bitmap; otherwise the bitmap is drawn as is.
        if(paint != null && paint.getAlpha() < 255){
            canvas.drawBitmap(bitmap, x, y, paint);
        } else {
            canvas.drawBitmap(bitmap, x, y, null);
        }
    }

    /**
     * Image files decoded for drawing, by path; a file keeps its content once written.
     */
    static private final LruCache<String, Bitmap> images = new LruCache<>(16);

    /**
     * The whole bitmap is scaled into the given rectangle.
     */
    public void drawImage(String path, float left, float top, float right, float bottom) {
        Bitmap bitmap = images.get(path);
        // Only successful decodes are cached, so a file that fails to decode is read again on
        // every call. The cache holds up to 16 bitmaps.
        if (bitmap == null && (bitmap = BitmapFactory.decodeFile(path)) != null) images.put(path, bitmap);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(left, top, right, bottom), paint.getAlpha() < 255 ? paint : null);
        }
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * The oval's bounds are the center plus or minus each radius; center (50,40) with radii 20 and
     * 10 gives the box (30,30)-(70,50).
     */
    public void drawEllipse(float centerX, float centerY, float radiusX, float radiusY) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(new RectF(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY), paint);
    }

    public void drawFilledEllipse(float centerX, float centerY, float radiusX, float radiusY) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY), paint);
    }

    /**
     * Opacities here are 0-255 values turned into a hex alpha prefix. The fill is drawn first so
     * the outline sits on top. Afterwards the paint keeps the stroke color and STROKE style.
     */
    public void drawEllipseFull(float centerX, float centerY, float radiusX, float radiusY, String strokeColor, float strokeOpacity, String backgroundColor, float backgroundOpacity) {
        color(addAlpha(backgroundColor, backgroundOpacity));
        drawFilledEllipse(centerX, centerY, radiusX, radiusY);

        color(addAlpha(strokeColor, strokeOpacity));
        drawEllipse(centerX, centerY, radiusX, radiusY);
    }

    public void drawRectangle(float left, float top, float right, float bottom) {

        Log.e("Master Note", "Draw Rect - Width: " + paint.getStrokeWidth());
        Log.e("Master Note", "Draw Rect - Alpha: " + paint.getAlpha());
        Log.e("Master Note", "Draw Rect - Cords: " + left + " - " + top + " - " + right + " - " + bottom);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    public void drawFilledRectangle(float left, float top, float right, float bottom) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * The alpha stays on the paint, so later draws keep it until opacity(...), color(...) or
     * reset() changes it.
     */
    public void drawFilledRectangle(float left, float top, float right, float bottom, int alpha) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(alpha);
        canvas.drawRect(left, top, right, bottom, paint);
    }


    public void drawRectangleFull(float left, float top, float right, float bottom, String strokeColor, float strokeOpacity, String backgroundColor, float backgroundOpacity) {
        color(addAlpha(backgroundColor, backgroundOpacity));
        drawFilledRectangle(left, top, right, bottom);

        color(addAlpha(strokeColor, strokeOpacity));
        drawRectangle(left, top, right, bottom);
    }

    /**
     * Directory and extension are stripped, so "icons/star.png" looks up the drawable "star"; if
     * no drawable has that name, nothing is drawn.
     */
    public void drawIcon(int iconBoxType, String iconName, float x, float y, float width, float height) {
        iconName = FilenameUtils.getBaseName(iconName);
        Resources res = context.getResources();
        int id = res.getIdentifier(iconName, "drawable", context.getPackageName());
        if (id == 0) return;
        Drawable drawable = res.getDrawable(id);

        // The icon takes half the box width and half its height, is centered horizontally and sits
        // in the lower half: box (0,0) sized 40x40 gives bounds (10,20)-(30,40).
        drawable.setBounds((int)(x + width / 4), (int)(y + height / 2), (int)(x + width / 4 + width / 2), (int)(y + height / 2 + height / 2));
        drawable.draw(canvas);
    }

    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    public void rotate(float angle) {
        canvas.rotate(angle);
    }

    public void rotate(float angle, float centerX, float centerY) {
        canvas.rotate(angle, centerX, centerY);
    }

    public void scale(float factorX, float factorY) {
        canvas.scale(factorX, factorY);
    }

    /**
     * CLEAR mode sets every pixel in the current clip to fully transparent, whatever the paint or
     * color.
     */
    public void clear() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * Each save() pairs with a later restore(), which brings back the transform and clip saved
     * here.
     */
    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    /**
     * Restores full opacity and the stroke and fill codes used as defaults. Color, width and the
     * current path are left as they are.
     */
    public void reset() {
        if(paint != null) paint.setAlpha(255);
        resetStrokeStyle();
        resetBrushStyle();
    }

    public void resetStrokeStyle() {
        strokeStyle(1);
    }

    public void resetBrushStyle() {
        fillStyle(0);
    }

    /**
     * The alpha is read as 0-255, truncated and written as two hex digits in front of the color.
     * Alpha 128 on "#FF0000" gives "#80FF0000", and alpha 5 gives the prefix "05". A color without
     * '#' comes back unchanged.
     */
    private static String addAlpha(String color, float alpha) {
        String hex = Long.toHexString((int)alpha);
        return color.replace("#", "#" + (hex.length() == 1 ? "0" + hex : hex));
    }

    public Context getContext() {
        return this.context;
    }
}
