/*
 * Holds one decoded Bitmap loaded from a file path when the object is built, either at full size
 * or decoded to a requested width and height. recycle returns the bitmap to the Glide bitmap pool
 * and drops the reference.
 */
package brilenia.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.glidebitmappool.GlideBitmapFactory;
import com.glidebitmappool.GlideBitmapPool;

import mbase.common.MObject;

public class AndroidImageCache  extends MObject {
    private String path;
    private Context context;

    private Bitmap bitmap;

    public AndroidImageCache(Context ctx, String fileName) {
        this.path= fileName;
        this.context = ctx;

        // Decoding happens in the constructor. If it yields no bitmap, the size getters return -1.
        bitmap = GlideBitmapFactory.decodeFile(path);
    }

    public AndroidImageCache(Context ctx, String fileName, int width, int height) {
        this.path= fileName;
        this.context = ctx;

        bitmap = GlideBitmapFactory.decodeFile(path, width, height);
    }

    public void erasePart(int startX, int startY, int radius) {

    }

    public void save(String fileName) {

    }

    /**
     * Returns -1 when no bitmap is held, either because decoding produced none or because recycle
     * already ran. height() follows the same rule.
     */
    public int width() {
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    public int height() {
        return bitmap != null ? bitmap.getHeight() : -1;
    }

    /**
     * After this call getBitmap returns null and the size getters return -1. Do not keep using a
     * Bitmap obtained earlier, since the pool may reuse it.
     */
    public void recycle() {
        GlideBitmapPool.putBitmap(bitmap);
        bitmap = null;
    }

    public Bitmap getBitmap() {
        return  bitmap;
    }

    public void scale(int newWidth, int newHeight) {
    }

    public void setPixel(int x, int y, int pixelColor) {
    }

}
