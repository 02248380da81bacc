/*
 * Supplies Android-specific file and screen services to the shared FileService base. The
 * constructor registers each built-in background file name against its drawable resource id in the
 * inherited resourceMap, and keeps the Context. The Context is then used for density conversion,
 * the app data path, image loading and raw resource copying. Path methods return normalized
 * directory strings ending in a separator, built from public external storage folders or the app's
 * data directory.
 */
package brilenia.bridge;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.qualalor.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mbase.service.FileService;

import org.apache.commons.io.FilenameUtils;

public class AndroidFileService extends FileService {
    protected Context context;

    /**
     * Fills the inherited resourceMap, keyed by the exact file name including its extension, so a
     * lookup must match the name and extension exactly.
     */
    public AndroidFileService(Context context) {

        resourceMap.put("bkg-builtin-0-nonFormat.png", R.drawable.bkg_builtin_0_nonformat);

        resourceMap.put("bkg-builtin-empty-1.jpg", R.drawable.bkg_builtin_empty_1);
        resourceMap.put("bkg-builtin-empty-2.jpg", R.drawable.bkg_builtin_empty_2);
        resourceMap.put("bkg-builtin-empty-3.jpg", R.drawable.bkg_builtin_empty_3);
        resourceMap.put("bkg-builtin-empty-4.jpg", R.drawable.bkg_builtin_empty_4);
        resourceMap.put("bkg-builtin-empty-5.jpg", R.drawable.bkg_builtin_empty_5);
        resourceMap.put("bkg-builtin-empty-6.jpg", R.drawable.bkg_builtin_empty_6);
        resourceMap.put("bkg-builtin-lined-1.jpg", R.drawable.bkg_builtin_lined_1);
        resourceMap.put("bkg-builtin-lined-2.jpg", R.drawable.bkg_builtin_lined_2);
        resourceMap.put("bkg-builtin-lined-3.jpg", R.drawable.bkg_builtin_lined_3);
        resourceMap.put("bkg-builtin-lined-4.jpg", R.drawable.bkg_builtin_lined_4);
        resourceMap.put("bkg-builtin-lined-5.jpg", R.drawable.bkg_builtin_lined_5);
        resourceMap.put("bkg-builtin-lined-6.jpg", R.drawable.bkg_builtin_lined_6);
        resourceMap.put("bkg-builtin-grid-1.jpg", R.drawable.bkg_builtin_grid_1);
        resourceMap.put("bkg-builtin-grid-2.jpg", R.drawable.bkg_builtin_grid_2);
        resourceMap.put("bkg-builtin-grid-3.jpg", R.drawable.bkg_builtin_grid_3);
        resourceMap.put("bkg-builtin-grid-4.jpg", R.drawable.bkg_builtin_grid_4);
        resourceMap.put("bkg-builtin-texture-1.jpg", R.drawable.bkg_builtin_texture_1);

        // Stored after the map is filled. px, dp, dataRoot, the image factories and copyResource
        // all read it.
        this.context = context;
    }

    /**
     * Converts dp to pixels with the scale densityDpi / DENSITY_DEFAULT (160). At 480 dpi the
     * scale is 3.0, so 10 dp gives 30 px, and dp(30) gives 10 back.
     */
    public float px(float dp) {
        // The float cast avoids integer division: 240 / 160 would give 1 instead of 1.5.
        float displayDensity = context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
        return  dp * displayDensity;
    }

    public float dp(float px) {
        float displayDensity = context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
        return  px / displayDensity;
    }

    /**
     * A "/" is appended before FilenameUtils.normalize, so the result ends in a separator and any
     * doubled slashes are collapsed.
     */
    public String documentPath() {
        return FilenameUtils.normalize(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/");
    }

    public String downloadPath() {
        return FilenameUtils.normalize(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/");
    }

    /**
     * Logs the path on every call, then returns the app's private data directory with "files/"
     * appended.
     */
    public String dataRoot() {
        Log.e("Master Note", "Local Path: " + context.getApplicationInfo().dataDir + "/files/");

        return FilenameUtils.normalize(context.getApplicationInfo().dataDir + "/files/");
    }

    public AndroidImageCache image(String fileName) {
        return new AndroidImageCache(context, fileName);
    }

    /**
     * The sizes are truncated by the int casts, so 99.7 becomes 99.
     */
    public AndroidImageCache sizedImage(String fileName, float width, float height) {
        return new AndroidImageCache(context, fileName, (int) width, (int) height);
    }

    public void log(String msg) {
        debug(msg);
    }

    /**
     * Reports success as a boolean. An IOException is printed and turned into false, so callers
     * never see the exception.
     */
    public boolean copyResource(int resourceId, String toPath) {
        try {
            copyResource(context, resourceId, toPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;

        }
        return true;
    }

    /**
     * Streams a raw resource to toPath, creating or overwriting that file.
     */
    private static void copyResource(Context ctx, int resId, String toPath) throws IOException {
        InputStream in = ctx.getResources().openRawResource(resId);
        FileOutputStream out = new FileOutputStream(toPath);
        byte[] buff = new byte[1024];
        int read = 0 ;

        try {
            // Copies in 1024-byte chunks until read returns -1 at end of stream. The last chunk
            // may be shorter, which is why only `read` bytes are written.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            // Runs whether or not copying failed, so both streams are closed after the copy loop
            // exits.
            in.close();
            out.close();
        }
    }

}
