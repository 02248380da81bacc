// Stand-in for glide-bitmap-pool's GlideBitmapPool (not the real library): keeps bitmaps handed back,
// if mutable, up to a byte limit (oldest dropped first) and hands one out again for the same size and
// config; bitmaps it does not keep are recycled.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GlideBitmapPool {
    private static final List<Bitmap> pool = new ArrayList<>();
    private static long maxBytes;
    private static long bytes;

    private GlideBitmapPool() { }

    /** Sets the byte limit (0, keeping nothing, until called). */
    public static synchronized void initialize(int maxSizeBytes) {
        maxBytes = maxSizeBytes;
        trim();
    }

    /** Takes back a bitmap its holder no longer uses; the holder must not touch it afterwards. */
    public static synchronized void putBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || pool.contains(bitmap)) {
            return;
        }
        if (!bitmap.isMutable() || bitmap.getAllocationByteCount() > maxBytes) {
            bitmap.recycle();
            return;
        }
        pool.add(bitmap);
        bytes += bitmap.getAllocationByteCount();
        trim();
    }

    /** A cleared bitmap of this size and config, from the pool when one matches, else a new one. */
    public static synchronized Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        for (Iterator<Bitmap> it = pool.iterator(); it.hasNext(); ) {
            Bitmap b = it.next();
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                it.remove();
                bytes -= b.getAllocationByteCount();
                b.eraseColor(Color.TRANSPARENT);
                return b;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    private static void trim() {
        while (bytes > maxBytes && !pool.isEmpty()) {
            Bitmap oldest = pool.remove(0);
            bytes -= oldest.getAllocationByteCount();
            oldest.recycle();
        }
    }
}
