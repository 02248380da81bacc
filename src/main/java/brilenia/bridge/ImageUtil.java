/*
 * Static bitmap helpers. They decode and scale a file, borrow and return bitmaps through the Glide
 * bitmap pool, compute a power-of-two sample size and write a bitmap as PNG. save() hands the
 * bitmap back to the pool once written, so callers must not use it afterwards. convertToPNG chains
 * decode and save and reports the saved size.
 */
package brilenia.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.glidebitmappool.GlideBitmapFactory;
import com.glidebitmappool.GlideBitmapPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * Decodes at full size and then scales to exactly width x height, so the aspect ratio is not
     * kept. Returns null when the file cannot be decoded.
     */
    public static Bitmap createBitmap(String imagePath, int width, int height){
        Bitmap src = BitmapFactory.decodeFile(imagePath);
        if(src != null){
            return Bitmap.createScaledBitmap(src, width, height, true);
        }
        return null;
    }

    /**
     * A dimension of zero or less is replaced by 250.
     */
    public static Bitmap getBitmap(int width, int height){
        return GlideBitmapPool.getBitmap(width > 0? width : 250, height > 0? height : 250, Bitmap.Config.ARGB_8888);
    }

    public static void putBitmap(Bitmap bitmap){
        GlideBitmapPool.putBitmap(bitmap);
    }

    /**
     * Needs outWidth and outHeight already filled in, for example by a bounds-only decode. Returns
     * the largest power of two that keeps both decoded sides at least the requested size. For
     * 4000x3000 with 1000x750 requested, the sides are halved to 2000x1500, the factor rises
     * 1→2→4, and 500 < 1000 stops the loop: the result is 4, giving 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static ImageSize save(Bitmap bitmap, String outputImagePath){
        try {
            try (FileOutputStream out = new FileOutputStream(new File(outputImagePath))) {
                // The quality value has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }

        } catch (IOException e) {
            // A write failure is only printed; the size is still returned below.
            e.printStackTrace();
        } finally {
            // The size is read before the bitmap goes back to the pool, where it may be reused.
            ImageSize imageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight());
            GlideBitmapPool.putBitmap(bitmap);
            return imageSize;
        }
    }

    public static ImageSize convertToPNG(String inputImagePath, String outputImagePath, int reqWidth, int reqHeight) {
        Bitmap b = GlideBitmapFactory.decodeFile(inputImagePath, reqWidth, reqHeight);
        // Nothing is written when decoding fails.
        if (b == null) return null;
        return save(b, outputImagePath);
    }

    /**
     * Pixel dimensions of the bitmap passed to save().
     */
    public static class ImageSize{
        public int width;
        public int height;

        public ImageSize(int width, int height){
            this.width = width;
            this.height = height;
        }
    }

}
