/*
 * Hosts a main PDF viewer and a horizontal thumbnail strip, and hands drawing, touch handling and
 * capture to a QuickFeedingBackend. init must run first, binding both PDFView instances, the
 * backend and one scroll handle. open records the Uri and loads it with each page fitted to the
 * view width. thumbnails reloads that Uri into the strip, starts the strip at the main view's page
 * and makes a tap jump the main view. Touches are consumed only in snapshot mode.
 */
package com.qualalor.android.note.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.qualalor.R;
import com.qualalor.android.note.helper.QuickFeedingHelper;
import com.qualalor.android.note.support.QuickFeedingBackend;

public class PDFFeedingView extends View {
    Activity activity;
    QuickFeedingBackend backend;
    PDFView pdfView;
    PDFView pdfThumbnails;
    ScrollHandle scrollHandle;
    /**
     * Set only by open with a non-null Uri; thumbnails does nothing while it is null.
     */
    Uri openedUri;

    public PDFFeedingView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void init(QuickFeedingHelper feeding) {

        this.pdfView = feeding.find(R.id.pdf_view);
        this.pdfThumbnails = feeding.find(R.id.pdf_feeding_thumbnails);
        this.backend = new QuickFeedingBackend(this, feeding);

        this.activity = feeding.getActivity();

        // Created once and reused by each open call.
        this.scrollHandle =
                new DefaultScrollHandle(this.activity, true) {
                };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("Master Note:", "PDF Feeding Draw: " + this.backend.isSnapshotMode());
        super.onDraw(canvas);
        this.backend.draw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("Master Note:", "PDF Feeding Snapshot: " + this.backend.isSnapshotMode());

        if (this.backend.isSnapshotMode()) {
            this.backend.touch(event);
            return true;
        }

        return false;
    }

    public void drawPDF(Canvas canvas) {
        // Offsets by the viewer's scroll position rather than its layout position, and leaves the
        // translation on the canvas.
        canvas.translate(-this.pdfView.getScrollX(),
                            -this.pdfView.getScrollY());
        this.pdfView.draw(canvas);
    }

    public void snapshot() {
        this.backend.snapshot();
    }

    public Bitmap capture() {
        return this.backend.capture();
    }

    public void open(Uri uri) {
        // A null Uri is ignored, keeping the previous document and openedUri.
        if (uri != null) {
            this.openedUri = uri;
            this.pdfView.fromUri(this.openedUri)
                    .enableAnnotationRendering(true)
                    .spacing(1)
                    .scrollHandle(this.scrollHandle)
                    .swipeHorizontal(false)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .fitEachPage(true)
                    .load();
        }

    }

    public void thumbnails() {
        if (this.openedUri != null) {
            this.pdfThumbnails.fromUri(this.openedUri)
                    .enableAnnotationRendering(true)
                    .spacing(1)
                    .pageFitPolicy(FitPolicy.HEIGHT)
                    .swipeHorizontal(true)
                    .onTap(new OnTapListener() {
                        // Jumps the main viewer to the page the strip is showing; returning false
                        // reports the tap as not handled.
                        @Override
                        public boolean onTap(MotionEvent e) {
                            PDFFeedingView.this.pdfView.jumpTo(PDFFeedingView.this.pdfThumbnails.getCurrentPage());
                            return false;
                        }
                    })
                    .fitEachPage(true)
                    .load();
            // Starts the strip at the main viewer's current page.
            this.pdfThumbnails.jumpTo(this.pdfView.getCurrentPage());
        }
    }
}
