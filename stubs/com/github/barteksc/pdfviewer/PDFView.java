// Stand-in for android-pdf-viewer's PDFView (not the real library): shows one page of a PDF at a time,
// read and rendered by pdfbox-android, fitted to the view's width or height; a fling along the paging
// direction (horizontal when swipeHorizontal, else vertical) turns the page, a drag scrolls within it.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one page at a time, rendered through pdfbox-android, with no zoom; a fling at the page's
 * edge turns the page. The real android-pdf-viewer renders with Pdfium in one continuous, zoomable
 * scroll of pages, and its scroll handle is a draggable view rather than a label drawn by this
 * class.
 */
public class PDFView extends View {
    private PDDocument document;
    private PDFRenderer renderer;
    private int currentPage;
    private boolean swipeHorizontal;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private OnTapListener onTap;
    private ScrollHandle scrollHandle;
    private Bitmap pageBitmap;
    private int renderedPage = -1;
    private float renderedScale;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap != null && onTap.onTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollWithin(getScrollX() + (int) dx, getScrollY() + (int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float v = swipeHorizontal ? vx : vy;
                boolean atEnd = swipeHorizontal ? getScrollX() >= maxScrollX() : getScrollY() >= maxScrollY();
                boolean atStart = swipeHorizontal ? getScrollX() <= 0 : getScrollY() <= 0;
                if (v < 0 && atEnd) {
                    jumpTo(currentPage + 1);
                } else if (v > 0 && atStart) {
                    jumpTo(currentPage - 1);
                }
                return true;
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Shows the given 0-based page, clamped to the document. */
    public void jumpTo(int page) {
        int count = document == null ? 0 : document.getNumberOfPages();
        int target = Math.max(0, Math.min(page, count - 1));
        if (target != currentPage) {
            currentPage = target;
            scrollTo(0, 0);
            invalidate();
        }
    }

    /** The shown 0-based page. */
    public int getCurrentPage() {
        return currentPage;
    }

    private void load(Configurator c) {
        close();
        swipeHorizontal = c.swipeHorizontal;
        fitPolicy = c.fitPolicy;
        onTap = c.onTap;
        scrollHandle = c.scrollHandle;
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(getContext().getApplicationContext());
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(c.uri)) {
            document = PDDocument.load(in);
            renderer = new PDFRenderer(document);
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "cannot open " + c.uri, e);
            close();
        }
        currentPage = 0;
        scrollTo(0, 0);
        invalidate();
    }

    private void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
        document = null;
        renderer = null;
        renderedPage = -1;
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
    }

    /** The current page rendered to fit the view, or null when there is nothing to show. */
    private Bitmap page() {
        if (renderer == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        PDPage page = document.getPage(currentPage);
        boolean turned = page.getRotation() % 180 != 0;
        float w = turned ? page.getCropBox().getHeight() : page.getCropBox().getWidth();
        float h = turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight();
        float scale = fitPolicy == FitPolicy.HEIGHT ? getHeight() / h : getWidth() / w;
        if (renderedPage != currentPage || renderedScale != scale) {
            try {
                Bitmap b = renderer.renderImage(currentPage, scale);
                if (pageBitmap != null) {
                    pageBitmap.recycle();
                }
                pageBitmap = b;
                renderedPage = currentPage;
                renderedScale = scale;
            } catch (IOException e) {
                Log.e("PDFView", "cannot render page " + currentPage, e);
                return null;
            }
        }
        return pageBitmap;
    }

    private int maxScrollX() {
        Bitmap b = page();
        return b == null ? 0 : Math.max(0, b.getWidth() - getWidth());
    }

    private int maxScrollY() {
        Bitmap b = page();
        return b == null ? 0 : Math.max(0, b.getHeight() - getHeight());
    }

    private void scrollWithin(int x, int y) {
        scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = page();
        if (b == null) {
            return;
        }
        canvas.drawBitmap(b, Math.max(0, (getWidth() - b.getWidth()) / 2f), Math.max(0, (getHeight() - b.getHeight()) / 2f), null);
        if (scrollHandle != null) {
            String label = (currentPage + 1) + " / " + document.getNumberOfPages();
            float x = getScrollX() + getWidth() - labelPaint.measureText(label) - 8;
            float y = getScrollY() + getHeight() - 8;
            labelPaint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, y, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Options for one load; those the stand-in does not use are accepted and ignored. */
    public class Configurator {
        private final Uri uri;
        private boolean swipeHorizontal;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;
        private OnTapListener onTap;
        private ScrollHandle scrollHandle;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            // Ignored in this stub; the real library uses this flag to draw the PDF's annotations
            // on its pages.
            return this;
        }

        public Configurator spacing(int spacingDp) {
            // Ignored in this stub; the real library leaves this many dp of space between pages.
            return this;
        }

        /** A set handle shows "page / pages" in the corner. */
        public Configurator scrollHandle(ScrollHandle handle) {
            this.scrollHandle = handle;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.swipeHorizontal = horizontal;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            this.fitPolicy = policy;
            return this;
        }

        public Configurator fitEachPage(boolean fit) {
            // Ignored in this stub; in the real library it makes each page fit the view on its
            // own.
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            this.onTap = listener;
            return this;
        }

        /** Opens the document at once, on the caller's thread, and shows its first page. */
        public void load() {
            // The real library opens and decodes the document on a background thread and reports
            // failures to an error listener. Here a failure is only logged, and the view stays
            // blank.
            PDFView.this.load(this);
        }
    }
}
