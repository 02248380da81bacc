/*
 * Shows a zoomable photo and hands drawing, touch handling and capture to a QuickFeedingBackend
 * created in init. init must run before the view draws or is touched, since onDraw and
 * onTouchEvent call the backend directly. Touches are consumed only in snapshot mode; otherwise
 * they go on to other views.
 */
package com.qualalor.android.note.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jsibbold.zoomage.ZoomageView;
import com.qualalor.R;
import com.qualalor.android.note.helper.QuickFeedingHelper;
import com.qualalor.android.note.support.QuickFeedingBackend;
import com.qualalor.android.note.util.GlideApp;

public class GalleryFeedingView extends View {
    QuickFeedingBackend backend;
    ZoomageView photoEditorView;

    public GalleryFeedingView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(QuickFeedingHelper feeding) {

        this.photoEditorView = feeding.find(R.id.photoEditorView);

        this.backend = new QuickFeedingBackend(this, feeding);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.backend.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.backend.isSnapshotMode()) {
            this.backend.touch(event);
            return true;
        }

        return false;
    }

    public void drawPhoto(Canvas canvas) {
        // The canvas is translated by minus the photo view's x and y, and the translation is left
        // in place after return.
        canvas.translate(-this.photoEditorView.getX(),
                            -this.photoEditorView.getY());
        this.photoEditorView.draw(canvas);
    }

    public void snapshot() {
        this.backend.snapshot();
    }

    public Bitmap capture() {
        return this.backend.capture();
    }

    /**
     * Glide loads asynchronously and shows the placeholder until the image arrives, while the
     * rotation reset takes effect at once.
     */
    public void open(Uri uri) {
        GlideApp
                .with(getContext())
                .load(uri)
                .placeholder(R.drawable.gallery_nature_1)
                .into(photoEditorView);
        this.photoEditorView.setRotation(0);
    }

    public void rotate() {
        // Animates 90 degrees clockwise from the current angle over 500 ms, so a call
        // mid-animation starts from the partial angle.
        this.photoEditorView.animate().rotation(
                this.photoEditorView.getRotation() + 90f).setDuration(500);
    }
}
