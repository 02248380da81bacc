/*
 * Draws and captures a rectangular region of a feeding view chosen by dragging. touch records the
 * drag's start and end points and turns them into a rectangle clamped to the view. While the
 * helper reports snapshot mode, draw tints the view, paints the rectangle, and shows or hides the
 * helper's action menu depending on the rectangle's size. snapshot renders the view into an
 * offscreen bitmap and capture crops the rectangle out of it, so snapshot must run before capture.
 */
package com.qualalor.android.note.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qualalor.android.note.helper.QuickFeedingHelper;

import mbase.model.Point;
import com.qualalor.android.note.view.GalleryFeedingView;
import com.qualalor.android.note.view.PDFFeedingView;

public class QuickFeedingBackend {

    /**
     * The rectangle must be wider and taller than this many pixels before it is drawn and the
     * action menu is shown.
     */
    private static final int ALLOWANCE = 5;

    private View feedingView;
    private QuickFeedingHelper quickFeedingHelper;
    private Paint paint;

    /**
     * Current rectangle in view coordinates, recomputed from start and end; all values are zero
     * while either point is missing.
     */
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private int width;
    private int height;
    private Point start;
    private Point end;

    private Bitmap offscreenBitmap;

    public QuickFeedingBackend(View feedingView,
                               QuickFeedingHelper quickFeedingHelper) {
        this.feedingView = feedingView;
        this.quickFeedingHelper = quickFeedingHelper;

        // Starts as a dashed black line; draw switches style, color and alpha for every rectangle,
        // while the dash effect stays set.
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0));
        paint.setStrokeWidth(3);
    }

    public boolean draw(Canvas canvas) {
        if(!isSnapshotMode()) return true;
        // Translucent tint over the whole canvas, drawn even when no rectangle is big enough.
        canvas.drawColor(0x33000077);
        if(width > ALLOWANCE && height > ALLOWANCE) {

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#2196F3"));
            paint.setAlpha(150);

            // PDF views use the rectangle as it is. Other views add the scroll offset, since a
            // scrolled view's canvas is in content coordinates and the rectangle was measured from
            // touch positions.
            if(feedingView instanceof PDFFeedingView) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setAlpha(250);
                // White outline first, then the semi-transparent fill over the same rectangle.
                canvas.drawRect(minX, minY, maxX, maxY, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#2196F3"));
                paint.setAlpha(150);
                canvas.drawRect(minX, minY, maxX, maxY, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setAlpha(250);
                canvas.drawRect(minX + feedingView.getScrollX(),
                        minY + feedingView.getScrollY(),
                        maxX + feedingView.getScrollX(),
                        maxY + feedingView.getScrollY(), paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#2196F3"));
                paint.setAlpha(150);
                canvas.drawRect(minX + feedingView.getScrollX(),
                        minY + feedingView.getScrollY(),
                        maxX + feedingView.getScrollX(),
                        maxY + feedingView.getScrollY(), paint);
            }

            quickFeedingHelper.showActionMenu();
        } else {
            quickFeedingHelper.hideActionMenu();
        }
        return true;
    }

    public boolean touch(MotionEvent event) {

        Log.e("Master Note:", "Feeding Touch X: " + event.getX());
        Log.e("Master Note:", "Feeding Touch Y: " + event.getY());
        Log.e("Master Note:", "Feeding Touch Action: " + event.getActionMasked());

        switch (event.getActionMasked()) {
            case (MotionEvent.ACTION_DOWN):
                start = new Point(event.getX(), event.getY());
                // Clearing end resets the rectangle to zero, which keeps the menu hidden until a
                // real drag happens.
                end = null;

                quickFeedingHelper.hideActionMenu();

                refreshBoundingBox();
                feedingView.invalidate();
                break;
            case (MotionEvent.ACTION_MOVE):
                end = new Point(event.getX(), event.getY());

                refreshBoundingBox();
                feedingView.invalidate();
                break;
            case (MotionEvent.ACTION_UP):
                // An up without a prior down is ignored; the final rectangle is not redrawn here.
                if(start == null) return true;

                end = new Point(event.getX(), event.getY());

                refreshBoundingBox();
                break;
            case (MotionEvent.ACTION_CANCEL):
                break;
        }
        return true;
    }

    /**
     * Example: start (50, 200) and end (10, 40) in a 300-wide view give min (10, 40), max (50,
     * 200), width 40 and height 160. A minimum at or below 0 becomes 1, and a maximum at or beyond
     * the view's size becomes that size minus 1.
     */
    private void refreshBoundingBox() {
        if(start == null || end == null) {
            minX = 0f;
            minY = 0f;
            maxX = 0f;
            maxY = 0f;
            width = 0;
            height = 0;
            return;
        }
        minX = Math.min(start.getX(), end.getX());
        minY = Math.min(start.getY(), end.getY());
        maxX = Math.max(start.getX(), end.getX());
        maxY = Math.max(start.getY(), end.getY());

        if(minX <= 0f) minX = 1f;
        if(minY <= 0f) minY = 1f;
        if(maxX >= feedingView.getWidth()) maxX = feedingView.getWidth() - 1;
        if(maxY >= feedingView.getHeight()) maxY = feedingView.getHeight() - 1;

        width = (int) (maxX - minX);
        height = (int) (maxY - minY);
    }

    public void snapshot() {
        Log.e("Master Note:", "Feeding Parent Width: " + feedingView.getWidth());
        Log.e("Master Note:", "Feeding Parent Height: " + feedingView.getHeight());
        Log.e("Master Note:", "Feeding Parent Scroll X: " + feedingView.getScrollX());
        Log.e("Master Note:", "Feeding Parent Scroll Y: " + feedingView.getScrollY());

        // RGB_565 keeps no alpha; the bitmap matches the view's current size.
        offscreenBitmap = Bitmap.createBitmap(feedingView.getWidth(), feedingView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(offscreenBitmap);
        if(feedingView instanceof PDFFeedingView) {
            // On base Screen
            PDFFeedingView pdfFeedingView = (PDFFeedingView) feedingView;
            pdfFeedingView.drawPDF(canvas);
        } else if(feedingView instanceof GalleryFeedingView) {
            GalleryFeedingView galleryFeedingView = (GalleryFeedingView) feedingView;
            galleryFeedingView.drawPhoto(canvas);
        } else {
            // On base of the Scroll Position
            canvas.translate(-feedingView.getScrollX(), -feedingView.getScrollY());
            feedingView.draw(canvas);
        }
    }

    public Bitmap capture() {
        // Crops inside the one-pixel outline: minX 10 and width 40 give x 11 and width 39. A width
        // or height of 1 or less makes createBitmap throw.
        return Bitmap.createBitmap(offscreenBitmap, (int) minX + 1, (int) minY + 1, width - 1, height - 1);
    }

    public boolean isSnapshotMode() {
        return quickFeedingHelper.isSnapshotMode();
    }

    /**
     * Drops the drag, so draw hides the action menu until a new drag starts.
     */
    public void reset() {
        start = null;
        end = null;
        minX = 0;
        minY = 0;
        maxX = 0;
        maxY = 0;
        width = 0;
        height = 0;
    }
}
