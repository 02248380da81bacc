// Stand-in for glide-bitmap-pool's GlideBitmapFactory (not the real library): decodes files with
// android.graphics.BitmapFactory into mutable bitmaps (so they can go back to GlideBitmapPool),
// subsampled by a power of two when a size is asked for.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class GlideBitmapFactory {
    private GlideBitmapFactory() { }

    /** The whole image, or null if the file cannot be decoded. */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The image shrunk by the largest power of two that keeps it at least reqWidth x reqHeight. */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
